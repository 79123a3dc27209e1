/*
 * Spacer row whose height comes from a SpaceEntity. Its background is white after
 * resetDividerMargin and becomes transparent when the entity is visible.
 */
package com.alrarix.m.app.view.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;

public class SpaceItem extends BaseListItem {

    View spaceView;

    public SpaceItem(Context context) {
        super(context);
    }

    @Override
    public void initItemViews() {
       // Inflated into this item, so spaceView is this item and the lookup in setEntity searches
       // its children.
       spaceView = LayoutInflater.from(getContext()).inflate(R.layout.space_item, this);
    }

    @Override
    public void resetDividerMargin() {
        super.resetDividerMargin();

        // setEntity can only switch the background to transparent, so the reset restores white
        // before the row is reused.
        spaceView.setBackgroundResource(R.color.white);
    }

    @Override
    public void setEntity(final ItemSpec entity) {
        super.setEntity(entity);

        // The instanceof check also rejects null, leaving the height unchanged.
        if(!(entity instanceof SpaceEntity)) {
            return;
        }

        SpaceEntity spaceEntity = (SpaceEntity) entity;

        if(spaceEntity.visible) {
            spaceView.setBackgroundResource(android.R.color.transparent);
        }

        View v = findViewById(R.id.container_layout);
        // Height is set in pixels on the layout's container.
        v.getLayoutParams().height = spaceEntity.height;
    }

}
