/*
 * A square image view that can paint a striped placeholder over its content and tells a delegate
 * once when it first gets a size. onMeasure forces equal content sides, and onSizeChanged records
 * the smaller side, computes centered bounds and rebuilds the stripe paint. The paint is dropped
 * on detach and rebuilt on attach, while the bounds exist only after the first size change.
 */
package senkron.net.lapis.ui_helper.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import senkron.net.lapis.R;
import senkron.net.lapis.application.homescreen.utils.QrViewCallback;

public class QrCodeView extends AppCompatImageView {

    private RectF mBackgroundBounds;
    private Paint mPlaceHolderPaint;

    /**
     * Set in onSizeChanged; viewSize is the smaller of the two sides.
     */
    private int layoutHeight = 0;
    private int layoutWidth = 0;
    private int viewSize;

    private int mShaderFirstColor;
    private int mShaderSecondColor;

    /**
     * Makes viewReady fire only once per instance; a delegate set after the first size change is
     * never notified.
     */
    private boolean didFirstShow = false;

    private boolean shouldShowPlaceHolder = false;
    private QrViewCallback delegate;

    public QrCodeView(Context context) {
        super(context);
        initCustom();
    }

    public QrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustom();
    }

    public QrCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustom();
    }

    public int getViewSize() {
        return viewSize;
    }

    /**
     * Takes effect on the next draw. The paint exists while the view is attached, the bounds only
     * after the first onSizeChanged.
     */
    public void setShouldShowPlaceHolder(boolean shouldShowPlaceHolder) {
        this.shouldShowPlaceHolder = shouldShowPlaceHolder;
        invalidate();
    }

    private void initCustom(){
        mShaderFirstColor = getResources().getColor(R.color.warm_grey);
        mShaderSecondColor = getResources().getColor(R.color.material_gray_200_opac);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        layoutWidth = width;
        layoutHeight = height;
        viewSize = Math.min(layoutHeight, layoutWidth);
        if (!didFirstShow) {
            didFirstShow = true;
            if (delegate != null) {
                delegate.viewReady();
            }
        }
        setupBounds();
        setupPaints();
        invalidate();
    }

    private void setupBounds() {
        // Offsets that center the square content inside the view
        int offsetX = ((layoutWidth - viewSize) / 2);
        int offsetY = ((layoutHeight - viewSize) / 2);

        // Each side's padding is widened by the centering offset, and the rectangle reaches
        // halfway into it. For a 200x100 view with no padding: viewSize 100, offsetX 50, so x runs
        // from 25 to 175, and y runs from 0 to 100.
        int paddingStartX = getPaddingLeft() + offsetX;
        int paddingEndX = getPaddingRight() + offsetX;
        int paddingStartY = getPaddingTop() + offsetY;
        int paddingEndY = getPaddingBottom() + offsetY;

        int endX = getWidth();
        int endY = getHeight();

        int backgroundStartX = paddingStartX / 2;
        int backgroundEndX = endX - (paddingEndX / 2);
        int backgroundStartY = paddingStartY / 2;
        int backgroundEndY = endY - (paddingEndY / 2);

        mBackgroundBounds = new RectF(backgroundStartX, backgroundStartY, backgroundEndX, backgroundEndY);
    }

    private void setupPaints() {
        // Fills 33 pixels: i from 1 to 19 gives 19 pixels of the second color, and i from 20 to 33
        // gives 14 of the first.
        int i = 1;
        int[] colors = new int[33];
        while (i < 34) {
            colors[i-1] = (i > 19) ? mShaderFirstColor: mShaderSecondColor;
            i++;
        }
        mPlaceHolderPaint = new Paint();
        mPlaceHolderPaint.setAntiAlias(true);
        mPlaceHolderPaint.setStyle(Paint.Style.FILL);

        // The 33x1 size must match the array length. REPEAT tiling on both axes turns the row into
        // vertical stripes with a 33-pixel period.
        Bitmap bitmap = Bitmap.createBitmap(colors, 33, 1, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mPlaceHolderPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the placeholder covers the image instead of sitting behind
        // it.
        if (shouldShowPlaceHolder){
            canvas.drawRect(mBackgroundBounds, mPlaceHolderPaint);
        }
    }

    /**
     * The paint released at detach is made again here, as a reattach at the same size gets no
     * onSizeChanged.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupPaints();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPlaceHolderPaint = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int widthWithoutPadding = width - getPaddingLeft() - getPaddingRight();
        int heightWithoutPadding = height - getPaddingTop() - getPaddingBottom();

        // Used only when a dimension is unconstrained: the content grows to the larger side.
        int maxSize = Math.max(widthWithoutPadding, heightWithoutPadding);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int size;

        if (heightMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.UNSPECIFIED) {
            size = maxSize;
        } else {
            // Otherwise it shrinks to the smaller side. For an exact 300x200 spec with 10 padding
            // on every side, the content is 280x180, size 180, and the final size is 200x200.
            size = widthWithoutPadding < heightWithoutPadding
                    ? widthWithoutPadding
                    : heightWithoutPadding;
        }

        int finalWidth = size + getPaddingLeft() + getPaddingRight();
        int finalHeight = size + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Must be called before the first layout pass for viewReady to reach this delegate.
     */
    public void setDelegate(QrViewCallback delegate) {
        this.delegate = delegate;
    }
}
