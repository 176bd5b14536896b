/*
 * List adapter over the activity's messages. Each row shows a round type badge, title, content,
 * formatted creation date and an unread dot. Recycled rows reuse a MsgViewHolder kept as the
 * view's tag. Every bind also starts the activity's pulse animation on the badge and attaches a
 * listener that opens the message.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

class MsgListAdapter extends BaseAdapter {
	final MsgActivity activity;

	MsgListAdapter(MsgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MsgListInfo.MsgListItemInfo item = (MsgListInfo.MsgListItemInfo) getItem(position);
		MsgViewHolder holder;
		// Inflate once per new row and cache the subviews; a recycled row takes its holder back
		// from the tag.
		if (view == null) {
			holder = new MsgViewHolder(activity);
			view = activity.inflater.inflate(R.layout.msg_item_layout, null);
			holder.typeView = (TextView) view.findViewById(R.id.msg_item_type);
			holder.nameView = (TextView) view.findViewById(R.id.msg_item_name);
			holder.contentView = (TextView) view.findViewById(R.id.msg_item_content);
			holder.timeView = (TextView) view.findViewById(R.id.msg_item_time);
			holder.readFlagView = view.findViewById(R.id.msg_item_ifread_view);
			view.setTag(holder);
		} else {
			holder = (MsgViewHolder) view.getTag();
		}
        // A type of "2" gives a red badge with 赠; a non-numeric type falls through to the grey 系
        // badge below.
        if(StringUtils2.isNumeric(item.type)) {
        	// Numbers other than 0 to 3 show the badge as laid out: grey, without a label.
        	switch (Integer.parseInt(item.type)) {
			case 0:
				holder.typeView.setText("系");
				holder.typeView.setBackgroundResource(R.drawable.oval_gray);
				break;
			case 1:
				holder.typeView.setText("预");
				holder.typeView.setBackgroundResource(R.drawable.oval_msg_blue);
				break;
			case 2:
				holder.typeView.setText("赠");
				holder.typeView.setBackgroundResource(R.drawable.oval_msg_red);
				break;
			case 3:
				holder.typeView.setText("期");
				holder.typeView.setBackgroundResource(R.drawable.oval_msg_yellow);
				break;
			default:
				holder.typeView.setText("");
				holder.typeView.setBackgroundResource(R.drawable.oval_gray);
				break;
			}
        } else {
        	holder.typeView.setText("系");
        	holder.typeView.setBackgroundResource(R.drawable.oval_gray);
        }
        holder.nameView.setText(item.title);
        holder.contentView.setText(item.content);
        holder.timeView.setText(DateUtil.formatDate(item.created));
        // is_read must not be null. "0" means unread and shows the dot; any other value hides it
        // with INVISIBLE, so the row layout keeps its space.
        if (item.is_read.equals("0")) {
            holder.readFlagView.setVisibility(View.VISIBLE);
        } else {
        	holder.readFlagView.setVisibility(View.INVISIBLE);
        }
        // Runs on every bind, including when recycled rows are rebound, not only on first display.
        activity.animatePulse(holder.typeView);
        view.setOnClickListener(new MsgItemClickListener(this, item));
		return view;
	}
}
