package kjc.com;

import android.content.Context;

/** A VideoView that can also be sized to a wanted display size in pixels. */
public class VideoView extends android.widget.VideoView {
	private int mVideoWidth = 0;
	private int mVideoHeight = 0;

	public VideoView(Context context) {
		super(context);
	}

	/**
	 * Fixes both the surface buffer and the measured size. A width or height of 0 or less hands
	 * measuring back to the widget.
	 */
	public void setVideoScale(int width, int height) {
		mVideoWidth = width;
		mVideoHeight = height;
		getHolder().setFixedSize(width, height);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// When a size is set it ignores the parent's measure specs.
		if (mVideoWidth > 0 && mVideoHeight > 0) {
			setMeasuredDimension(mVideoWidth, mVideoHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
