/*
 * Turns a horizontal ProgressBar into a touch-driven slider. Presses and drags set the progress
 * from the finger's x position and report it to an optional listener.
 */
package kjc.com;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

public class FG_UI_HorizontalSlider extends ProgressBar
{

	private static int padding = 2;
	private OnProgressChangeListener listener; 
    
    public FG_UI_HorizontalSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public FG_UI_HorizontalSlider(Context context, AttributeSet attrs) {
        // The progress bar's horizontal style attribute is passed as the default style; the
        // three-argument constructor leaves that choice to its caller.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public FG_UI_HorizontalSlider(Context context) {
        super(context);
        incrementProgressBy(+13);
        incrementProgressBy(-13);
    }
    
    public void setOnProgressChangeListener(OnProgressChangeListener l){
    	this.listener = l;
    }

    
    @Override
    protected synchronized void onDraw(Canvas canvas)  {
    	super.onDraw(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The 2px padding is taken off x and twice off the width. With width 204 and max
                // 100, a touch at x=104 gives round(100*102/200)=51. The result is clamped to
                // 0..100 whatever getMax returns.
                float x_mouse = event.getX()-padding;
                float width = (this.getWidth() - padding * 2);
                int progress = Math.round(this.getMax() * (x_mouse / width));
                if (progress < 0) progress = 0;
                if (progress > 100) progress = 100;
                this.setProgress(progress);
                // The listener is called only for touch changes, after setProgress has applied the
                // value.
                if(listener != null){
                	listener.onProgressChanged(this, progress);
                }
        }
        // Every event is consumed, including ACTION_UP, which changes nothing.
        return true;
    }

    public interface OnProgressChangeListener{
    	void onProgressChanged(View view, int progress);
    }
}
