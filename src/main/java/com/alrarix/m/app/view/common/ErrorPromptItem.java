/*
 * Full-size error prompt with an image, a title and an optional button. setEntity fills these from
 * an ErrorPromptEntity, picks which view receives the click, and can enforce a minimum height.
 * Specs of any other type leave the views unchanged.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ListenerWrappers;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class ErrorPromptItem extends BaseListItem {

    private View rootView;

    private ImageView imageView;
    private TextView promptText;
    private TextView promptButton;

    public ErrorPromptItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {

        // Passing this as the parent with attachToRoot false gives the inflated root layout
        // params, which are then widened to fill the item before it is added.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.request_fail_prompt, this, false);
        this.setBackgroundResource(R.color.page_bg);

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        addView(rootView);

        imageView = (ImageView) (rootView.findViewById(R.id.image_v));
        promptText = (TextView) (rootView.findViewById(R.id.prompt_tv));
        promptButton = (TextView) (rootView.findViewById(R.id.prompt_btn));
    }

    @Override
    public void setEntity(final ItemSpec entity) {
        super.setEntity(entity);

        if (entity == null || !(entity instanceof ErrorPromptEntity)) {
            return;
        }

        ErrorPromptEntity spec = (ErrorPromptEntity) entity;

        imageView.setImageResource(spec.iconResId);
        setTextOrEmpty(promptText, spec.title);
        // An empty message hides the button. Its visibility has to be set first, because the next
        // lines choose the click target from it.
        promptButton.setVisibility(TextUtils.isEmpty(spec.message) ? View.GONE : View.VISIBLE);
        setTextOrEmpty(promptButton, spec.message);
        // The button takes the click when it is shown; otherwise the image does. For example, a
        // spec with a title but no message makes the image clickable.
        View clickView = promptButton.getVisibility() == View.VISIBLE ? promptButton : imageView;

        if (spec.clickListener != null) {
            // The listener is wrapped by ListenerWrappers before it is attached.
            clickView.setOnClickListener(ListenerWrappers.wrapClick(spec.clickListener));
        }

        // A positive buttonTextResId is used as the minimum height in pixels; zero or below leaves
        // the current minimum.
        if (spec.buttonTextResId > 0) {
            rootView.setMinimumHeight(spec.buttonTextResId);
        }
    }

}
