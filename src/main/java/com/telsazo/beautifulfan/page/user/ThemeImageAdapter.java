/*
 * Supplies the image cells for one post's image grid from a list of URLs. Each cell's height is
 * one third of the screen width minus 60 dp. The image is loaded through the activity's image
 * loader after ImageUtil appends "300x300x95" to the URL's file name. Each cell gets an
 * ImageClickListener that carries its position.
 */
package com.telsazo.beautifulfan.page.user;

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

/**
 * 图片集合adapter
 */
class ThemeImageAdapter extends BaseAdapter {
    final MyThemeActivity activity;
    List<String> imageUrls;

    public ThemeImageAdapter(MyThemeActivity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The count is capped at three, so five URLs still give three cells and later URLs are
        // never requested.
        return imageUrls.size() <= 3 ? imageUrls.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeImageViewHolder holder = null;
        if (convertView == null) {
            convertView = activity.inflater.inflate(
                    R.layout.circle_hot_item_img_layout, null);
            // The holder is created and tagged only for freshly inflated cells; recycled cells
            // reuse theirs.
            holder = new ThemeImageViewHolder(activity);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.circle_hot_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ThemeImageViewHolder) convertView.getTag();
        }
        String url = (String) getItem(position);
        int padding = DensityUtils.dip2px(60, activity.context);
        // Example: if 60 dp comes to 180 px on a 1080 px wide screen, width is 900 and each image
        // is 300 px tall.
        int width = DensityUtils.getScreenWidth(activity.context) - padding;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, width / 3);
        holder.image.setLayoutParams(params);
        // A new listener is attached on each bind so it carries the current position.
        holder.image.setOnClickListener(new ImageClickListener(this, position));
        // A blank URL skips loading and leaves the ImageView's current content as it is.
        if (StringUtils2.isNotBlank(url)) {
            url = ImageUtil.appendToFileName(url, "300x300x95");
            activity.imageLoader.displayImage(url, holder.image);
        }
        return convertView;
    }
}
