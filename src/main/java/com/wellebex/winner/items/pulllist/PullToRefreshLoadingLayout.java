/*
 * Header or footer view for the pull-to-refresh layout, inflated from one layout for both sides,
 * showing a label, an arrow, a progress bar and the page number. The mode picks the pull label and
 * the arrow image. setPageInfo turns the view on or off. While off, the show methods change
 * nothing, and updateLabel shows a fixed first-page or last-page message with no arrow. While on,
 * PullToRefreshBase moves it between the pull, release and refreshing looks.
 */
package com.wellebex.winner.items.pulllist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public class PullToRefreshLoadingLayout extends FrameLayout {

	private final ImageView arrowImage;
	private final TextView labelText;
	private final TextView pageIndexText;
	private final ProgressBar progressBar;

	private int mode;
	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;

	private final Animation rotateUpAnimation;
	private final Animation rotateDownAnimation;

	private boolean enabled = false;

	public PullToRefreshLoadingLayout(Context context, int mode) {
		super(context);
		ViewGroup headerContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		labelText = (TextView) headerContainer.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView) headerContainer.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) headerContainer.findViewById(R.id.pull_to_refresh_progress);
		pageIndexText = (TextView) headerContainer.findViewById(R.id.current_page_index);
		final LinearInterpolator interpolator = new LinearInterpolator();
		// Turns the arrow half round over 150 ms when a pull arms; fillAfter keeps it turned until
		// rotateDownAnimation turns it back.
		rotateUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(interpolator);
		rotateUpAnimation.setDuration(150);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(interpolator);
		rotateDownAnimation.setDuration(150);
		rotateDownAnimation.setFillAfter(true);
		releaseLabel = getResources().getString(R.string.pull_to_refresh_release_label);
		refreshingLabel = getResources().getString(R.string.pull_to_refresh_refreshing_label);

		this.mode = mode;
		switch (mode) {
		case PullToRefreshBase.MODE_PULL_UP:
			pullLabel = getResources().getString(R.string.pull_to_refresh_pull_up_label);
			arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		case PullToRefreshBase.MODE_PULL_DOWN:
		default:
			pullLabel = getResources().getString(R.string.pull_to_refresh_pull_down_label);
			arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	public void updateLabel() {
		if (enabled) {
			labelText.setText(pullLabel);
		} else {
			if (this.mode == PullToRefreshBase.MODE_PULL_DOWN) {
				// The off texts read "already the first page" for the header and "already the last
				// page" for the footer.
				labelText.setText("已经是第一页.");
			} else if (this.mode == PullToRefreshBase.MODE_PULL_UP) {
				labelText.setText("已经是最后一页.");
			}
		}

		// Back to the idle look: the arrow shows only when on, and the progress bar is always
		// hidden.
		arrowImage.setVisibility(enabled ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	public void setPageInfo(int currentPage, boolean enbled) {
		this.enabled = enbled;
		// Fills the page number into the current_list_index format string, then refreshes the
		// label for the new enabled state.
		String format = String.format(
				getContext().getString(R.string.current_list_index), currentPage);
		pageIndexText.setText(format);
		updateLabel();
	}

	public void showReleaseState() {
		if (enabled) {
			labelText.setText(releaseLabel);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUpAnimation);
		}
	}

	public void showRefreshing() {
		if (enabled) {
			labelText.setText(refreshingLabel);
			arrowImage.clearAnimation();
			// The spinner replaces the arrow until updateLabel restores it.
			arrowImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void showPullState() {
		if (enabled) {
			labelText.setText(pullLabel);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateDownAnimation);
		}
	}
}
