/*
 * Click handler for one group row in the shop detail list. It starts MeirProjDetailActivity from
 * the adapter's activity, passing the item's id and title and a type extra derived from item.type.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.GroupListInfo;

class ShopDetailGroupClickListener implements View.OnClickListener {
    final ShopDetailGroupAdapter adapter;
    private final GroupListInfo.GroupListItemInfo item;

    ShopDetailGroupClickListener(ShopDetailGroupAdapter adapter, GroupListInfo.GroupListItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MeirProjDetailActivity.class);
        intent.putExtra("id", item.id);
        // The title is passed on as given. The type mapping below calls equals on item.type, so
        // item.type must be non-null.
        intent.putExtra("title", item.title);
        // Type "0" maps to type_normal, "1" to type_group, and every other value, unknown ones
        // included, to type_ms.
        if (item.type.equals("0")) intent.putExtra("type", "type_normal");
        else if (item.type.equals("1")) intent.putExtra("type", "type_group");
        else intent.putExtra("type", "type_ms");
        adapter.activity.startActivity(intent);
    }
}
