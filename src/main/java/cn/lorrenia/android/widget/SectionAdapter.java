/*
 * Keeps its pieces in one list and maps each flat position to a piece by walking that list and
 * subtracting row counts, so each lookup costs one pass over the pieces. One shared observer is
 * registered on every child adapter, so child changes reach this adapter's own observers. View
 * pieces are returned as they are from getView and reported as IGNORE_ITEM_VIEW_TYPE.
 */
package cn.lorrenia.android.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list made of single views and child adapters, in the order they were added. Each view is
 * one row that is not clickable and is never recycled; child rows keep their own view types, moved
 * past those of the children before them. A change in a child is passed on.
 */
public class SectionAdapter extends BaseAdapter {
	/** Each piece is a View or a ListAdapter. */
	private final List<Object> pieces = new ArrayList<Object>();

	private final DataSetObserver observer = new SectionDataObserver(this);

	public void addView(View view) {
		pieces.add(view);
		notifyDataSetChanged();
	}

	public void addAdapter(ListAdapter adapter) {
		pieces.add(adapter);
		// The same observer is used for all children; nothing here unregisters it.
		adapter.registerDataSetObserver(observer);
		notifyDataSetChanged();
	}

	private static int rows(Object piece) {
		// A View piece is one row. An adapter piece counts as many rows as it has; when that is
		// zero, pieceAt steps over it.
		return piece instanceof View ? 1 : ((ListAdapter) piece).getCount();
	}

	/**
	 * The piece holding position; position is then made relative to it in pos[0].
	 */
	private Object pieceAt(int[] pos) {
		// Example: a view, then an adapter of 3 rows. Position 2 becomes 2 - 1 = 1 after the view,
		// and 1 < 3, so it is row 1 of the adapter.
		for (Object piece : pieces) {
			int n = rows(piece);
			if (pos[0] < n) {
				return piece;
			}
			pos[0] -= n;
		}
		// Reached only when position is at or past getCount.
		throw new IndexOutOfBoundsException();
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Object piece : pieces) {
			total += rows(piece);
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		int[] pos = {position};
		Object piece = pieceAt(pos);
		return piece instanceof View ? piece : ((ListAdapter) piece).getItem(pos[0]);
	}

	@Override
	public long getItemId(int position) {
		int[] pos = {position};
		Object piece = pieceAt(pos);
		// A view row's id is its flat position.
		return piece instanceof View ? position : ((ListAdapter) piece).getItemId(pos[0]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] pos = {position};
		Object piece = pieceAt(pos);
		// convertView is passed to the child unchanged; the view-type numbers of different
		// children never overlap.
		return piece instanceof View ? (View) piece
				: ((ListAdapter) piece).getView(pos[0], convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		int types = 0;
		for (Object piece : pieces) {
			if (piece instanceof ListAdapter) {
				types += ((ListAdapter) piece).getViewTypeCount();
			}
		}
		// View pieces add no type. At least 1 is returned because ListView rejects a count below
		// 1.
		return Math.max(types, 1);
	}

	@Override
	public int getItemViewType(int position) {
		int offset = 0;
		for (Object piece : pieces) {
			int n = rows(piece);
			if (position < n) {
				if (piece instanceof View) {
					return IGNORE_ITEM_VIEW_TYPE;
				}
				int type = ((ListAdapter) piece).getItemViewType(position);
				// Negative child types such as IGNORE_ITEM_VIEW_TYPE pass through; other types are
				// moved past those of earlier adapters. Example: the first adapter has 2 types, so
				// the second adapter's type 1 becomes 3.
				return type < 0 ? type : offset + type;
			}
			position -= n;
			if (piece instanceof ListAdapter) {
				offset += ((ListAdapter) piece).getViewTypeCount();
			}
		}
		throw new IndexOutOfBoundsException();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Always false, because view rows are never enabled.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		int[] pos = {position};
		Object piece = pieceAt(pos);
		// View rows are disabled; adapter rows ask their child.
		return !(piece instanceof View) && ((ListAdapter) piece).isEnabled(pos[0]);
	}
}
