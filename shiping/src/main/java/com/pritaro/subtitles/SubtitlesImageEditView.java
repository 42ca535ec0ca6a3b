/*
 * A draggable, rotatable, width-stretchable image overlay built on a ConstraintLayout whose
 * children (close icon, pull handle, background, image) are looked up by init(). Touches on the
 * view itself move it by the raw-coordinate distance travelled since ACTION_DOWN, and a short,
 * almost motionless tap inside the image is reported to the content click listener. Touches on the
 * pull handle rotate the view around a point derived from the icon positions and change the image
 * width between the bounds set by show(). init() must run before show() or any touch, because the
 * child fields stay null until then.
 */
package com.pritaro.subtitles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SubtitlesImageEditView extends ConstraintLayout {

    private static final String TAG = "SubtitlesEditView";

    /**
     * View position captured at the view's own ACTION_DOWN; drags are applied as offsets from it.
     */
    float mOriginalX;

    float mOriginalY;

    /**
     * Raw screen coordinates of the down point, used both as the drag origin and for the
     * tap-distance test on ACTION_UP.
     */
    float mOriginalRawX;

    float mOriginalRawY;

    /**
     * Briefly holds the 120dp base in pixels inside show(), then the upper clamp for the stretched
     * image width.
     */
    int maxWidth;

    int minWidth;

    OnContentClickListener onContentClickListener;

    /**
     * Ratio of the current handle distance to the last accepted distance, recomputed on every
     * handle move.
     */
    float scale;

    private float startWidth;

    private float startX;

    private float startY;

    /////////// 起始点击的 raw x
    private float downRawX;

    private float oldRawX;

    private float startHeight;

    /**
     * Image width at handle ACTION_DOWN; the stretch offset is added to this rather than to the
     * live width, so moves do not accumulate.
     */
    int originalContentWidth;

    float oldDist;

    /**
     * Rotation at handle ACTION_DOWN; each move sets an absolute rotation from this base plus the
     * swept angle.
     */
    float defaultAngle = 0;

    private View closeView;

    private View pullView;

    private View bgView;

    private ImageView ivContent;

    private float oldRawY;

    /**
     * Screen point that rotation angle and scaling distance are measured around, recomputed on
     * each handle ACTION_DOWN.
     */
    private float bgOX;

    private float bgOY;

    private String imageName;

    private OnContentClickListener onCloseListener;

    /**
     * Looks children up by id, so the view must already hold its inflated layout; the close click
     * forwards this view and the image to onCloseListener.
     */
    public void init() {
        closeView = findViewById(R.id.iv_close);
        pullView = findViewById(R.id.iv_pull);
        bgView = findViewById(R.id.v_bg);
        ivContent = findViewById(R.id.image);

        closeView.setOnClickListener(v -> {
            if (onCloseListener != null) {
                onCloseListener.onClick(SubtitlesImageEditView.this, ivContent);
            }
        });

        setPullIconView(pullView);
    }

    public ImageView getIvContent() {
        return ivContent;
    }

    public void setOnCloseListener(OnContentClickListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }

    public SubtitlesImageEditView(Context context) {
        this(context, null);
    }

    public SubtitlesImageEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitlesImageEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * All four edges are inclusive, so a point exactly on the border counts as inside.
     */
    public static boolean isInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                changeOriginalTouchParams(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                Rect ivContentRect = new Rect();
                ivContent.getGlobalVisibleRect(ivContentRect);
                long eventTime = event.getEventTime();
                long downTime = event.getDownTime();
                if (eventTime - downTime < 200) {
                    if (((Math.abs(event.getRawX() - mOriginalRawX) < 10)) && (Math.abs(event.getRawY() - mOriginalRawY) < 10) && (isInRect(event.getRawX(), event.getRawY(), ivContentRect))) {
                        if (onContentClickListener != null) {
                            onContentClickListener.onClick(this, ivContent);
                        }
                    }
                }
        }
        return true;
    }

    /**
     * Raw coordinates are used because they do not shift as the view moves under the finger: view
     * x 100, down rawX 400, move rawX 450 gives x 150.
     */
    public void updateViewPosition(MotionEvent event) {
        //更新浮动窗口位置参数
        setX(mOriginalX + event.getRawX() - mOriginalRawX);
        setY(mOriginalY + event.getRawY() - mOriginalRawY);
    }

    private void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();

    }

    /**
     * Base width is 120dp. For example at density 2 that is 240px, giving a range of 120px to
     * 432px (0.5x to 1.8x). Must be called after init(), since ivContent must already be found.
     */
    public void show(int image) {
        maxWidth = DensityUtil.dip2px(getContext(), 120);
        ViewGroup.LayoutParams layoutParams = ivContent.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivContent.setLayoutParams(layoutParams);

        setVisibility(VISIBLE);
        ivContent.setImageResource(image);
        // minWidth must be taken from the base before maxWidth is scaled; swapping these lines
        // would make the lower bound 0.9x base.
        minWidth = (int) (maxWidth * 0.5f);
        maxWidth = (int) (maxWidth * 1.8f);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void zoom(float newDist) {
    }

    /**
     * ACTION_DOWN records every baseline, and each ACTION_MOVE recomputes rotation, position and
     * width from those baselines instead of from the previous move.
     */
    public void setPullIconView(View view) {
        view.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    //////////// 保存原始的 raw x y
                    oldRawX = event.getRawX();
                    oldRawY = event.getRawY();

                    ////////// 放大拖动的时候保存原始宽度
                    originalContentWidth = ivContent.getWidth();

                    ////////// 放大拖动的 时候保存原始的点击 raw x
                    downRawX = event.getRawX();

                    ////////// start拖拽的的时候的 X Y
                    startX = getX();
                    startY = getY();

                    ////////// start拖拽的的时候的宽高
                    startWidth = getWidth();
                    startHeight = getHeight();

                    //////////  旋转角度
                    defaultAngle = getRotation();

                    //////////////// 缩放
                    oldDist = spacing(oldRawX - getPivotX(), oldRawY - getY() - getHeight() * 0.5f);

                    int[] bgLoc = new int[2];
                    bgView.getLocationOnScreen(bgLoc);
                    int[] cvLoc = new int[2];
                    closeView.getLocationOnScreen(cvLoc);
                    int[] pvLoc = new int[2];
                    pullView.getLocationOnScreen(pvLoc);

                    // Half the horizontal and vertical gap between the close and pull icons, added
                    // toward the pull side of the background's corner: background at (100,200),
                    // close at (90,190), pull at (290,390) gives w = h = 100 and a centre of
                    // (200,300).
                    float w = Math.abs(cvLoc[0] - pvLoc[0]) * 0.5f;
                    float h = Math.abs(cvLoc[1] - pvLoc[1]) * 0.5f;

                    if (bgLoc[0] < pvLoc[0]) {
                        bgOX = bgLoc[0] + w;
                    } else {
                        bgOX = bgLoc[0] - w;
                    }

                    if (bgLoc[1] < pvLoc[1]) {
                        bgOY = bgLoc[1] + h;
                    } else {
                        bgOY = bgLoc[1] - h;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // -------------------------------------- 旋转 --------------------------------------------
                    setRotation(defaultAngle + angleBetweenLines(oldRawX, oldRawY, event.getRawX(), event.getRawY(), bgOX, bgOY));

                    /////////// 还原上一次点击的x y 缩放后的位置才是正确的 背景宽高恒定
                    setX(startX + (startWidth - getWidth()) * 0.5f);
                    setY(startY + (startHeight - getHeight()) * 0.5f);

                    // -------------------------------------- 缩放 --------------------------------------------
                    float newDist = spacing(event.getRawX() - bgOX, event.getRawY() - bgOY);
                    // oldDist only advances once the distance differs from it by more than 1 px,
                    // so small jitter leaves the baseline unchanged.
                    scale = newDist / oldDist;
                    if (newDist > oldDist + 1) {
                        zoom(scale);
                        oldDist = newDist;
                    }
                    if (newDist < oldDist - 1) {
                        zoom(scale);
                        oldDist = newDist;
                    }


                    // -------------------------------------- 拉伸 --------------------------------------------
                    float stretch = event.getRawX() - downRawX;

                    int tvNewWidth = (int) (originalContentWidth + stretch);
                    if (tvNewWidth > maxWidth) {
                        tvNewWidth = maxWidth;
                    } else if (tvNewWidth < minWidth) {
                        tvNewWidth = minWidth;
                    }
                    ViewGroup.LayoutParams layoutParams = ivContent.getLayoutParams();
                    layoutParams.width = tvNewWidth;
                    ivContent.setLayoutParams(layoutParams);
                    break;
            }

            // Consuming the handle's events keeps this view's own onTouchEvent from also dragging
            // the overlay.
            return true;
        });
    }

    private float spacing(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Difference of the two rays' atan2 angles from (nfX,nfY), in degrees; the sign follows the
     * sweep direction and the result stays under 360 in magnitude.
     */
    private float angleBetweenLines(float fX, float fY, float sX, float sY, float nfX, float nfY) {
        float angle1 = (float) Math.atan2((fY - nfY), (fX - nfX));
        float angle2 = (float) Math.atan2((sY - nfY), (sX - nfX));

        float angle = ((float) Math.toDegrees(angle2 - angle1)) % 360;
        return angle;
    }

    /**
     * A null view is ignored; visibility is written only when it differs, hidden means GONE, and
     * the argument is returned unchanged.
     */
    public static boolean setViewVisible(View view, boolean visible) {
        if (null == view) {
            return visible;
        }
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
        return visible;
    }

    /**
     * Toggles only the editing controls; the image itself stays visible.
     */
    public void showOptView(boolean visible) {
        setViewVisible(closeView, visible);
        setViewVisible(pullView, visible);
        setViewVisible(bgView, visible);
    }

    /**
     * Shared by the close and content callbacks; both pass this overlay and its image view.
     */
    public interface OnContentClickListener {
        void onClick(SubtitlesImageEditView view, ImageView ivContent);
    }
}
