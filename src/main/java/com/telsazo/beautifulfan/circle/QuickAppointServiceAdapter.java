/*
 * Lists the given service entries in OrderFragment's quick-appoint panel, reusing the beautician
 * project row layout. Unlike GroupListAdapter it keeps no view holder, so each getView call looks
 * the views up again with findViewById before binding the service at that position.
 */
package com.telsazo.beautifulfan.circle;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.QuickAppointInfo.QuickAppointServiceInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.util.List;

/**
 * Services of the last booking in the quick-appoint panel: image, title, price and struck
 * original price.
 */
class QuickAppointServiceAdapter extends BaseAdapter {
	final OrderFragment owner;
	List<QuickAppointServiceInfo> services;

	QuickAppointServiceAdapter(OrderFragment owner, List<QuickAppointServiceInfo> services) {
		this.owner = owner;
		this.services = services;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are never reached with it through
		// the adapter's own count.
		return services == null ? 0 : services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(owner.activity).inflate(R.layout.beautician_meirproj_item_view, null);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.btcianitem_head);
		TextView titleTv = (TextView) convertView.findViewById(R.id.btcianitem_proj_nameTv);
		TextView priceTv = (TextView) convertView.findViewById(R.id.btcianitem_proj_priceTv);
		TextView oldPriceTv = (TextView) convertView.findViewById(R.id.btcianitem_proj_oldpriceTv);
		// Applied on every bind, to fresh and recycled rows alike. setFlags replaces any other
		// paint flags on this view.
		oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		QuickAppointServiceInfo service = services.get(position);
		// When there is no image URL the load is skipped, and the view keeps its current drawable.
		if (StringUtils2.isNotEmpty(service.service_image)) {
			owner.imageLoader.displayImage(service.service_image, img);
		}
		titleTv.setText(service.service_title);
		// Prices go through StringUtils2.formatPriceWithSymbol here, whereas GroupListAdapter puts
		// a symbol in front of the raw value.
		priceTv.setText(StringUtils2.formatPriceWithSymbol(service.price));
		oldPriceTv.setText(StringUtils2.formatPriceWithSymbol(service.price_ori));
		return convertView;
	}
}
