/*
 * Forwards onChanged and onInvalidated from any child adapter to the owning SectionAdapter, which
 * recomputes counts and types from its pieces on the next call.
 */
package cn.lorrenia.android.widget;

import android.database.DataSetObserver;

/**
 * Passes a piece adapter's change or invalidation on to the SectionAdapter that holds it.
 */
class SectionDataObserver extends DataSetObserver {
	final SectionAdapter owner;

	SectionDataObserver(SectionAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		owner.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		owner.notifyDataSetInvalidated();
	}
}
