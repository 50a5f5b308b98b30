/*
 * Turns the rows of a TablePacket into a flat list of data rows with group header rows between
 * them, for an Android list. buildRowMap walks the packet once and records a header slot each time
 * the group text changes. The group text comes from the groupField column or, when that is blank,
 * from the RowTextProvider. The other methods index into that map and move the packet's single row
 * cursor before they read. Data rows use views of type T built by reflection, and header rows use
 * plain TextViews.
 */
package com.wellebex.winner.application.widget.message.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Adapter that lists the rows of a {@link TablePacket}, inserting a group
 * header row whenever the group text changes.
 * <p>
 * In the row map, -1 marks a header entry and -2 terminates the list.
 */
public class DataSetAdapter<T extends DataSetTableView> extends BaseAdapter {

	/**
	 * One packet is shared by every row, and its cursor is moved with setIndex before each read.
	 */
	private TablePacket packet;
	private String groupField;
	/**
	 * Holds one entry per list position: a packet row index, headerMarker for a header, then
	 * endMarker after the last entry. It is null when there are no rows.
	 */
	private int[] rowMap;

	private int count;

	private RowTextProvider provider;

	private final byte headerMarker = (byte) -1;
	private final byte endMarker = (byte) -2;

	private Context context;
	private Class<T> viewClass;

	/**
	 * Returns -1 for a header slot or for a negative position.
	 */
	public int getDataIndex(int position) {
		if (position < 0 || rowMap[position] == headerMarker
				|| rowMap[position] >= packet.getRowCount()) {
			return -1;
		}
		return rowMap[position];
	}

	/**
	 * Needs T to have a public (Context) constructor; on any failure the trace is printed and null
	 * is returned.
	 */
	public T createView(Context context) {
		T result = null;
		try {
			Constructor<T> constructr = viewClass.getConstructor(Context.class);
			result = constructr.newInstance(context);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public DataSetAdapter(Context context, Class<T> viewClass) {
		this.context = context;
		this.viewClass = viewClass;
	}

	/**
	 * Example: three rows with groups A, A, B give the map [-1, 0, 1, -1, 2, -2], so count is 5.
	 */
	void buildRowMap() {
		rowMap = null;
		count = 0;
		if (packet != null && packet.getRowCount() > 0) {

			// Twice the row count plus one covers the worst case, where every row starts a new
			// group, plus the end marker.
			rowMap = new int[packet.getRowCount() * 2 + 1];

			String lastGroup = "";

			for (int i = 0; i < packet.getRowCount(); i++) {

				packet.setIndex(i);

				String currentGroup = null;
				if (CommonUtils.isBlank(groupField)) {
					if (provider != null) {
						currentGroup = provider.getRowText(packet);
					}
				} else {
					currentGroup = packet.getInfoByParam(groupField);
				}

				// lastGroup starts as "", so a first row with non-empty group text always gets a
				// header.
				if (!lastGroup.equals(currentGroup)) {
					rowMap[count++] = headerMarker;
					lastGroup = currentGroup;
					if (CommonUtils.isBlank(lastGroup)) {
						lastGroup = "";
					}
				}
				rowMap[count++] = i;
			}

			// The end marker is written at index count, so it is never counted as a list position.
			rowMap[count] = endMarker;
		}

	}

	/**
	 * Passes an empty group field so that the group text for each row comes from the provider.
	 */
	public void setDataSet(TablePacket dataSet, RowTextProvider provider) {
		this.provider = provider;

		setData(dataSet, "");
	}

	/**
	 * Only rebuilds the row map; no change notification is sent here.
	 */
	public void setData(TablePacket dataSet, String gf) {
		packet = dataSet;
		groupField = gf;
		buildRowMap();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		TablePacket result = null;

		// The packet itself is returned with its cursor on that row, so it has to be read before
		// another call moves the cursor.
		if (rowMap.length > position && position >= 0
				&& rowMap[position] != headerMarker
				&& rowMap[position] < packet.getRowCount()) {
			packet.setIndex(rowMap[position]);
			result = packet;
		}

		return result;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;
		try {
			if (position >= count)
				return result;

			if (rowMap[position] != headerMarker) {
				packet.setIndex(rowMap[position]);
				DataSetTableView resultItem;

				// A recycled TextView came from a header row and cannot show data, so a new item
				// view is created in its place.
				if (result == null || (result instanceof TextView)) {
					resultItem = createView(context);
					result = resultItem;
				} else {
					resultItem = (DataSetTableView) convertView;
				}

				resultItem.bindData(packet, position);

			} else {
				// header rows show the group text of the row that follows them
				packet.setIndex(rowMap[position + 1]);
				// A recycled TextView is reused for a header; anything else is replaced by a new
				// styled TextView.
				if (result != null && (result instanceof TextView)) {
					if (CommonUtils.isBlank(groupField)) {
						if (provider != null) {
							((TextView) result).setText(provider
									.getRowText(packet));
						}
					} else {
						((TextView) result).setText(packet
								.getInfoByParam(groupField));
					}

				} else {

					TextView tv = new TextView(context);

					if (CommonUtils.isBlank(groupField)) {
						if (provider != null) {
							tv.setText(provider.getRowText(packet));
						}
					} else {
						tv.setText(packet.getInfoByParam(groupField));
					}
					result = tv;

					tv.setEnabled(false);
					tv.setClickable(false);
					tv.setFocusable(false);
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(context.getResources().getColor(
							android.R.color.black));
					tv.setBackgroundResource(R.drawable.zixun_title_bgd);
					tv.setPadding(5, tv.getPaddingTop(), tv.getPaddingRight(),
							tv.getPaddingBottom());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
