/*
 * Renders one event of a logistics timeline: the time, the status text, a node marker and the line
 * segments above and below it. setEntity reads the entity's flag bits to set the marker state, the
 * segment visibility and the text color. It also shows or hides the arrow and the bottom divider.
 */
package com.alrarix.m.app.view.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseListItem;
import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.utils.DateUtils2;

public class LogisticsListItem extends BaseListItem {
	
	private LogisticsNodeEntity entity;
	private View rootView;
	private TextView descriptionLabel;
	private TextView titleLabel;
	private CheckBox nodeIcon;
	private View topLine;
	private View bottomLine;
	private ImageView arrowIcon;
	private View dividerLine;

	public LogisticsListItem(Context context) {
		super(context);
	}

	@Override
	public void initItemViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.logistics_item,this);
		topLine = rootView.findViewById(R.id.top_line);
		bottomLine = rootView.findViewById(R.id.bottom_line);
		nodeIcon = (CheckBox)rootView.findViewById(R.id.node_icon);
		titleLabel = (TextView)rootView.findViewById(R.id.title_label);
		descriptionLabel = (TextView)rootView.findViewById(R.id.description_label);
		arrowIcon = (ImageView)rootView.findViewById(R.id.right_arrow_icon);
		dividerLine = rootView.findViewById(R.id.divider_bottom_line);
	}

	@Override
	public void resetDividerMargin() {
		// Resets the description to the sub-info color. Afterwards, setEntity switches to the
		// normal text color only for rows that have FLAG_HIDE_TOP alone.
		descriptionLabel.setTextColor(getResources().getColor(R.color.normal_sub_info));
	}

	@Override
	public void setEntity(ItemSpec entity) {
		super.setEntity(entity);
		
		this.entity = (LogisticsNodeEntity)entity;

		// The time label is left untouched when node is null, and describeStatus below is skipped
		// because it reads node.
		if (this.entity.node != null) {
			String time = DateUtils2.formatDateTime(this.entity.node.getEventAt());
			titleLabel.setText(time);
		}
		// A null node or a null status results in empty text, so an old description does not stay
		// on screen.
		String node = this.entity.node != null ? this.entity.describeStatus(ResourceUtil.getContext()) : null;
		if (node!=null)
			descriptionLabel.setText(node);
		else
			descriptionLabel.setText("");
		// The marker is checked whenever FLAG_HIDE_TOP is set, whether or not FLAG_HIDE_BOTTOM is
		// also set.
		nodeIcon.setChecked( (this.entity.flags & LogisticsNodeEntity.FLAG_HIDE_TOP)>0 );
		// Flags 3 (both bits) hide both segments; 1 hides only the top segment; 2 hides only the
		// bottom; 0 shows both.
		if ( (this.entity.flags & LogisticsNodeEntity.FLAG_HIDE_TOP)>0 &&
			 (this.entity.flags & LogisticsNodeEntity.FLAG_HIDE_BOTTOM)>0 ){
			topLine.setVisibility(View.INVISIBLE);
			bottomLine.setVisibility(View.INVISIBLE);
		}else if ( (this.entity.flags & LogisticsNodeEntity.FLAG_HIDE_TOP)>0 ){
			topLine.setVisibility(View.INVISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
			// Only this branch changes the color, so the other branches keep whatever color was
			// set before, for example by resetDividerMargin.
			descriptionLabel.setTextColor(getResources().getColor(R.color.normal_text));
		}else if ( (this.entity.flags & LogisticsNodeEntity.FLAG_HIDE_BOTTOM)>0 ){
			topLine.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.INVISIBLE);
		}else{
			topLine.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
		}
		if (this.entity.hideArrow){
			arrowIcon.setVisibility(View.INVISIBLE);
		}else{
			arrowIcon.setVisibility(View.VISIBLE);
		}
		// Reads sortIndex from the parameter: any nonzero value hides the divider, and zero shows
		// it. LogisticsNodeEntity starts at 8, so the divider stays hidden unless sortIndex is set
		// to 0.
		if (entity.sortIndex != 0){
			dividerLine.setVisibility(View.INVISIBLE);
		}else{
			dividerLine.setVisibility(View.VISIBLE);
		}
	}
}
