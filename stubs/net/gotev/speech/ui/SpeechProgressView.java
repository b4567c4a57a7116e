// Stand-in for gotev speech's net.gotev.speech.ui.SpeechProgressView (the library is not served here).
package net.gotev.speech.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five rounded bars showing the listening state: flat while idle, bouncing while
 * listening, and following the microphone level (RMS in dB) when the recognizer reports it.
 */
public class SpeechProgressView extends View {
    public static final int BARS_COUNT = 5;
    private static final int BAR_WIDTH_DP = 6;
    private static final int SPACING_DP = 5;
    private static final int MIN_HEIGHT_DP = 5;
    private static final float MIN_RMS_DB = -2f;
    private static final float MAX_RMS_DB = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY};
    private int[] barMaxHeights = {20, 24, 18, 23, 16};
    private final float[] levels = new float[BARS_COUNT];
    private boolean listening;
    private boolean speaking;
    private long startTime;

    public SpeechProgressView(Context context) {
        this(context, null);
    }

    public SpeechProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** One color per bar; an array shorter than five repeats its last color. */
    public void setColors(int[] colors) {
        if (colors == null || colors.length == 0) return;
        for (int i = 0; i < BARS_COUNT; i++) {
            this.colors[i] = colors[Math.min(i, colors.length - 1)];
        }
        invalidate();
    }

    public void setSingleColor(int color) {
        setColors(new int[]{color});
    }

    /** Maximum height of each bar in dp; an array shorter than five repeats its last value. */
    public void setBarMaxHeightsInDp(int[] heights) {
        if (heights == null || heights.length == 0) return;
        int[] copy = new int[BARS_COUNT];
        for (int i = 0; i < BARS_COUNT; i++) {
            copy[i] = heights[Math.min(i, heights.length - 1)];
        }
        barMaxHeights = copy;
        requestLayout();
        invalidate();
    }

    public void onBeginningOfSpeech() {
        listening = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void onRmsChanged(float rmsdB) {
        if (!listening) return;
        speaking = true;
        float level = (Math.max(MIN_RMS_DB, Math.min(MAX_RMS_DB, rmsdB)) - MIN_RMS_DB) / (MAX_RMS_DB - MIN_RMS_DB);
        for (int i = 0; i < BARS_COUNT; i++) {
            // Outer bars move less than the middle one.
            float weight = 1f - Math.abs(i - BARS_COUNT / 2) * 0.2f;
            levels[i] = level * weight;
        }
        invalidate();
    }

    public void onEndOfSpeech() {
        speaking = false;
        invalidate();
    }

    public void onResultOrOnError() {
        listening = false;
        speaking = false;
        for (int i = 0; i < BARS_COUNT; i++) levels[i] = 0f;
        invalidate();
    }

    public boolean isListening() {
        return listening;
    }

    /** Current height of a bar in pixels, as last drawn or about to be drawn. */
    public float getBarHeight(int index) {
        float min = MIN_HEIGHT_DP * density;
        float max = barMaxHeights[index] * density;
        float level = levels[index];
        if (listening && !speaking) {
            // Idle bounce while waiting for speech.
            double phase = (System.currentTimeMillis() - startTime) / 150.0 + index;
            level = (float) (0.25 + 0.25 * Math.sin(phase));
        }
        return min + (max - min) * level;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int h : barMaxHeights) maxHeight = Math.max(maxHeight, h);
        int width = (int) ((BARS_COUNT * BAR_WIDTH_DP + (BARS_COUNT - 1) * SPACING_DP) * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (maxHeight * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = BAR_WIDTH_DP * density;
        float spacing = SPACING_DP * density;
        float total = BARS_COUNT * barWidth + (BARS_COUNT - 1) * spacing;
        float left = (getWidth() - total) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < BARS_COUNT; i++) {
            float height = getBarHeight(i);
            paint.setColor(colors[i]);
            rect.set(left, centerY - height / 2f, left + barWidth, centerY + height / 2f);
            canvas.drawRoundRect(rect, barWidth / 2f, barWidth / 2f, paint);
            left += barWidth + spacing;
        }
        if (listening) postInvalidateOnAnimation();
    }
}
