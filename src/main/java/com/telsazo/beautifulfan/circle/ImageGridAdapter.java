/*
 * Binds up to three image URLs of one post into grid cells of fixed height. It loads a resized
 * variant through the fragment's image loader and gives each cell a click listener that opens the
 * picture viewer at that index.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.share.DensityUtils;
import com.telsazo.beautifulfan.share.ImageUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.util.List;

class ImageGridAdapter extends BaseAdapter {

    final CircleFragment fragment;

    public ImageGridAdapter( CircleFragment fragment, List<String> imageList) {
        this.fragment = fragment;
        imageUrls = imageList;
    }

    List<String> imageUrls;

    @Override
    public int getCount() {
        // Caps the grid at three cells; for example, five URLs still give a count of 3.
        return imageUrls.size() <= 3 ? imageUrls.size() : 3;
    }

    @Override
    public Object getItem(int i) {
        return imageUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageViewHolder holder;
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.circle_hot_item_img_layout, null);
            holder = new ImageViewHolder(fragment);
            holder.image = (ImageView) convertView.findViewById(R.id.circle_hot_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        String url = (String) getItem(position);

        // Cell height is a third of the screen width less 60dp; for example, 1080px wide at
        // density 3 gives (1080 - 180) / 3 = 300px.
        int width = DensityUtils.getScreenWidth(fragment.activity) - DensityUtils.dip2px(60, fragment.activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 3);
        holder.image.setLayoutParams(layoutParams);

        // URLs that are empty or lack a dot are skipped, so a recycled cell keeps whatever image
        // it last showed.
        if (StringUtils2.isNotEmpty(url) && url.contains(".")) {
            String newUrl = ImageUtil.appendToFileName(url, "300x300x95");
            fragment.imageLoader.displayImage(newUrl, holder.image);
        }

        holder.image.setOnClickListener(new ImageClickListener(this, position));

        return convertView;
    }
}
