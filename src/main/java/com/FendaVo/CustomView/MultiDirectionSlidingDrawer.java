/*
 * Places the handle at mHandlePos along the sliding axis, and onLayout keeps the content butted
 * against the handle's far side, so moving the drawer only means changing mHandlePos. A drag
 * caught in onInterceptTouchEvent moves the handle through moveHandle. A release or a tap hands
 * off to animateTo, which drives frames through SlidingHandler messages every 16 ms until
 * doAnimation reaches the target and endScroll settles visibility and layout. mTracking and
 * mAnimating stop onLayout from snapping the handle to its rest place while it moves.
 */
package com.FendaVo.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.FendaVo.English.Main.R;

/**
 * A drawer of two children, a handle and a content, that slides the content in from one edge.
 * The direction attribute names the way the drawer opens: with bottomToTop the closed handle
 * lies at the bottom edge and moves up as the content opens below it; with topToBottom it lies
 * at the top and moves down; leftToRight and rightToLeft likewise. The content keeps its own
 * size, at most the room that leaves topOffset between the open handle and the opposite edge;
 * bottomOffset moves the closed handle out past its edge.
 * A tap on the handle (allowSingleTap) opens or closes it, animated when animateOnClick is set;
 * a drag on the handle moves it and, on release, it finishes the way it was dragged.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {
	
	// values of the direction attribute (res/values/attrs.xml)
	private static final int ORIENTATION_BTT = 0;
	private static final int ORIENTATION_LTR = 1;
	private static final int ORIENTATION_RTL = 2;
	private static final int ORIENTATION_TTB = 3;
	
	/**
	 * Animation length and frame delay, in milliseconds; the elapsed fraction of 300 ms drives the
	 * interpolator.
	 */
	private static final int ANIMATION_DURATION = 300;
	private static final int ANIMATION_FRAME = 16;
	/**
	 * The what code of animation frame messages; removing it cancels any pending frame.
	 */
	private static final int MSG_ANIMATE = 1000;
	
	private final int mHandleId;
	private final int mContentId;
	private View mHandle;
	private View mContent;
	
	private final boolean mVertical;
	// true where the handle moves towards the start edge (up or left) to open
	private final boolean mInvert;
	/**
	 * Space kept between the open handle and the far edge; onMeasure uses it to limit the
	 * content's size.
	 */
	private final int mTopOffset;
	/**
	 * Pixels by which the closed handle sits past its edge.
	 */
	private final int mBottomOffset;
	private final boolean mAllowSingleTap;
	private final boolean mAnimateOnClick;
	private final int mTouchSlop;
	
	/**
	 * Set at the start of animateTo, so it already holds the target state while an animation runs.
	 */
	private boolean mExpanded = false;
	/**
	 * Set by a down on the handle, cleared on up or cancel.
	 */
	private boolean mTracking = false;
	/**
	 * Set once the finger passes the touch slop; it tells a drag from a tap.
	 */
	private boolean mMoved = false;
	private boolean mAnimating = false;
	
	// the handle's top (vertical) or left (horizontal) edge
	private int mHandlePos;
	/**
	 * The touch coordinate on the sliding axis at the down, and mHandlePos at that moment; during
	 * a move the handle goes to that position plus the finger's travel.
	 */
	private int mTouchStart;
	private int mTouchStartPos;
	
	/**
	 * Start and end handle positions, and the start time, of the running animation.
	 */
	private int mAnimFrom;
	private int mAnimTo;
	private long mAnimStartTime;
	private final Interpolator mInterpolator = new DecelerateInterpolator();
	private final Handler mHandler = new SlidingHandler();
	/**
	 * Reused for the handle's hit rectangle, so a down allocates nothing.
	 */
	private final Rect mFrame = new Rect();
	
	private OnDrawerScrollListener mOnDrawerScrollListener;
	
	/**
	 * Told when the drawer starts and stops moving, by a drag or an animation.
	 */
	public static interface OnDrawerScrollListener {
		public void onScrollStarted();
		public void onScrollEnded();
	}
	
	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		int direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, ORIENTATION_BTT);
		mVertical = (direction == ORIENTATION_BTT || direction == ORIENTATION_TTB);
		mInvert = (direction == ORIENTATION_BTT || direction == ORIENTATION_RTL);
		mBottomOffset = (int) a.getDimension(R.styleable.MultiDirectionSlidingDrawer_bottomOffset, 0.0f);
		mTopOffset = (int) a.getDimension(R.styleable.MultiDirectionSlidingDrawer_topOffset, 0.0f);
		mAllowSingleTap = a.getBoolean(R.styleable.MultiDirectionSlidingDrawer_allowSingleTap, true);
		mAnimateOnClick = a.getBoolean(R.styleable.MultiDirectionSlidingDrawer_animateOnClick, true);
		mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
		mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		a.recycle();
		// Inflation stops here if either id is missing from the XML.
		if (mHandleId == 0 || mContentId == 0) {
			throw new IllegalArgumentException("The handle and content attributes are required");
		}
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHandle = findViewById(mHandleId);
		mContent = findViewById(mContentId);
		if (mHandle == null || mContent == null) {
			throw new IllegalArgumentException("The handle and content attributes must name children");
		}
		// The drawer starts closed, with the content hidden until a drag or an animation shows it.
		mContent.setVisibility(View.GONE);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// The handle is measured first because its size is taken from the room left for the
		// content.
		measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
		// the content takes its own size, at most the room the open handle leaves
		ViewGroup.LayoutParams lp = mContent.getLayoutParams();
		if (mVertical) {
			// Example: drawer 800 px tall, handle 60 px, topOffset 40: the content may take at
			// most 700 px. Passing an EXACTLY spec as the parent spec makes match_parent fill that
			// room and keeps wrap_content within it.
			int height = Math.max(0, heightSize - mHandle.getMeasuredHeight() - mTopOffset);
			mContent.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
					getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, lp.height));
		} else {
			int width = Math.max(0, widthSize - mHandle.getMeasuredWidth() - mTopOffset);
			mContent.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, lp.width),
					getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
		}
		setMeasuredDimension(widthSize, heightSize);
	}
	
	private int handleSize() {
		return mVertical ? mHandle.getMeasuredHeight() : mHandle.getMeasuredWidth();
	}
	
	private int openedPos() {
		int length = mVertical ? getHeight() : getWidth();
		int contentSize = mVertical ? mContent.getMeasuredHeight() : mContent.getMeasuredWidth();
		// Example, bottomToTop, height 800, handle 60, content 500: the open handle's top is at
		// 240, so the content fills 300 to 800. With topToBottom it is at 500, and the content
		// fills 0 to 500.
		return mInvert ? length - handleSize() - contentSize : contentSize;
	}
	
	private int closedPos() {
		int length = mVertical ? getHeight() : getWidth();
		// Example, bottomToTop, height 800, handle 60, bottomOffset 20: the closed handle's top is
		// at 760, with its lower 20 px past the edge; topToBottom gives -20.
		return mInvert ? length - handleSize() + mBottomOffset : -mBottomOffset;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// During a drag or an animation the current position is kept, so a layout pass mid-move
		// does not make the handle jump.
		if (!mTracking && !mAnimating) {
			mHandlePos = mExpanded ? openedPos() : closedPos();
		}
		int handleWidth = mHandle.getMeasuredWidth();
		int handleHeight = mHandle.getMeasuredHeight();
		int contentWidth = mContent.getMeasuredWidth();
		int contentHeight = mContent.getMeasuredHeight();
		if (mVertical) {
			// The handle is centred across the axis; the content is pinned to the start of that
			// axis.
			int handleLeft = (r - l - handleWidth) / 2;
			mHandle.layout(handleLeft, mHandlePos, handleLeft + handleWidth, mHandlePos + handleHeight);
			// The content lies after the handle when the drawer opens towards the start edge and
			// before it otherwise, so it always follows the handle.
			int contentTop = mInvert ? mHandlePos + handleHeight : mHandlePos - contentHeight;
			mContent.layout(0, contentTop, contentWidth, contentTop + contentHeight);
		} else {
			int handleTop = (b - t - handleHeight) / 2;
			mHandle.layout(mHandlePos, handleTop, mHandlePos + handleWidth, handleTop + handleHeight);
			int contentLeft = mInvert ? mHandlePos + handleWidth : mHandlePos - contentWidth;
			mContent.layout(contentLeft, 0, contentLeft + contentWidth, contentHeight);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only a down starts tracking, and never during an animation; returning true takes the
		// gesture from the children, so the rest of it comes to onTouchEvent.
		if (event.getAction() != MotionEvent.ACTION_DOWN || mAnimating) {
			return false;
		}
		mHandle.getHitRect(mFrame);
		if (!mFrame.contains((int) event.getX(), (int) event.getY())) {
			return false;
		}
		mTracking = true;
		mMoved = false;
		mTouchStart = (int) (mVertical ? event.getY() : event.getX());
		mTouchStartPos = mHandlePos;
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events without a tracked down, such as a down that missed the handle, are left
		// unhandled.
		if (!mTracking) {
			return false;
		}
		int coord = (int) (mVertical ? event.getY() : event.getX());
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Finger travel within the slop still counts as a tap.
			if (!mMoved && Math.abs(coord - mTouchStart) > mTouchSlop) {
				mMoved = true;
				startScroll();
			}
			if (mMoved) {
				// moveHandle clamps the position, so dragging past either end stops the handle
				// there.
				moveHandle(mTouchStartPos + coord - mTouchStart);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTracking = false;
			if (mMoved) {
				// finishes the way the handle was dragged
				boolean towardsOpen = mHandlePos == mTouchStartPos ? mExpanded
						: (mInvert ? mHandlePos < mTouchStartPos : mHandlePos > mTouchStartPos);
				// Example, bottomToTop: a handle dragged from 760 to 600 moved towards the start
				// edge, so it animates open; a drag that ends where it began keeps the current
				// state.
				animateTo(towardsOpen);
			} else if (event.getAction() == MotionEvent.ACTION_UP && mAllowSingleTap) {
				if (mAnimateOnClick) {
					if (mExpanded) {
						animateClose();
					} else {
						animateOpen();
					}
				} else {
					// Without animation the state flips at once, and the next layout puts the
					// handle at its rest place.
					mExpanded = !mExpanded;
					mContent.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
					requestLayout();
				}
			}
			break;
		}
		return true;
	}
	
	private void startScroll() {
		// Cancels any pending frame, so a running animation stops driving the handle before a drag
		// takes over.
		mHandler.removeMessages(MSG_ANIMATE);
		mContent.setVisibility(View.VISIBLE);
		if (mOnDrawerScrollListener != null) {
			mOnDrawerScrollListener.onScrollStarted();
		}
	}
	
	private void endScroll() {
		mAnimating = false;
		// Asking for layout lets onLayout, with mAnimating now false, put the handle exactly at
		// the open or closed place.
		mContent.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
		requestLayout();
		if (mOnDrawerScrollListener != null) {
			mOnDrawerScrollListener.onScrollEnded();
		}
	}
	
	/**
	 * Moves the handle, and the content with it, keeping the handle between its closed and open
	 * places.
	 */
	private void moveHandle(int position) {
		int open = openedPos();
		int closed = closedPos();
		// Clamps between the two ends whichever is larger, since open lies above closed when
		// mInvert and below it otherwise. Example: open 240, closed 760, request 900 gives 760.
		position = Math.max(Math.min(open, closed), Math.min(Math.max(open, closed), position));
		// The children are offset instead of laid out again, so a move costs no layout pass.
		int delta = position - mHandlePos;
		if (mVertical) {
			mHandle.offsetTopAndBottom(delta);
			mContent.offsetTopAndBottom(delta);
		} else {
			mHandle.offsetLeftAndRight(delta);
			mContent.offsetLeftAndRight(delta);
		}
		mHandlePos = position;
		invalidate();
	}
	
	private void animateTo(boolean open) {
		mAnimating = true;
		// Because mExpanded flips here, isOpened reports the target during the animation.
		mExpanded = open;
		mAnimFrom = mHandlePos;
		mAnimTo = open ? openedPos() : closedPos();
		mAnimStartTime = SystemClock.uptimeMillis();
		mHandler.removeMessages(MSG_ANIMATE);
		mHandler.sendEmptyMessageDelayed(MSG_ANIMATE, ANIMATION_FRAME);
	}
	
	private void doAnimation() {
		if (!mAnimating) {
			return;
		}
		// Example: 150 ms in, the fraction is 0.5 and the decelerating curve gives 0.75, so going
		// from 760 to 240 the handle moves to 370.
		float fraction = (SystemClock.uptimeMillis() - mAnimStartTime) / (float) ANIMATION_DURATION;
		// Past the duration the handle lands exactly on the target, because the last frame rarely
		// falls at exactly 300 ms.
		if (fraction >= 1) {
			moveHandle(mAnimTo);
			endScroll();
		} else {
			moveHandle(mAnimFrom + Math.round((mAnimTo - mAnimFrom) * mInterpolator.getInterpolation(fraction)));
			// Each frame posts the next one.
			mHandler.sendEmptyMessageDelayed(MSG_ANIMATE, ANIMATION_FRAME);
		}
	}
	
	/**
	 * Slides the drawer open.
	 */
	public void animateOpen() {
		// startScroll makes the content visible before the first frame, so it slides into view.
		startScroll();
		animateTo(true);
	}
	
	/**
	 * Slides the drawer closed.
	 */
	public void animateClose() {
		startScroll();
		animateTo(false);
	}
	
	public boolean isOpened() {
		return mExpanded;
	}
	
	public void setOnDrawerScrollListener(OnDrawerScrollListener onDrawerScrollListener) {
		mOnDrawerScrollListener = onDrawerScrollListener;
	}
	
	/**
	 * Handler() with no looper argument binds to the thread that created the drawer, so animation
	 * frames run on that thread.
	 */
	private class SlidingHandler extends Handler {
		public void handleMessage(Message m) {
			if (m.what == MSG_ANIMATE) {
				doAnimation();
			}
		}
	}
}
