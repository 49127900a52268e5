/*
 * Shows a bitmap scaled and panned inside the view, lets the user place and erase point markers by
 * touch, and lets the user draw, move and pinch-resize a circular or rectangular crop region.
 * onTouchEvent hands every event to handleCropTouch while crop mode is on. Otherwise it tracks a
 * one-finger cursor that adds or erases a marker on release, and a two-finger pinch that zooms
 * around the finger midpoint. Markers and the crop region are kept in bitmap pixel coordinates and
 * mapped to the screen through scale, offsetX and offsetY, so every drawing and hit test depends
 * on those three fields. Callers learn of marker count changes through the count listener and of
 * region changes through the region listener.
 */
package com.ralledor.colonycounter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.RangesKt;

public final class ColonyView extends View {

    /**
     * Marker centres in bitmap pixel coordinates; indices into markerColors, markerRadii and
     * radiiCache refer to positions in this list.
     */
    private final ArrayList<PointF> markers = new ArrayList<>();
    /**
     * Copies of the whole marker list taken before each add or erase, newest last; addMarkerAt
     * drops the oldest once there are more than 100.
     */
    private final ArrayList<List<PointF>> undoStack = new ArrayList<>();
    private Bitmap sourceBitmap;
    /**
     * Screen pixels per bitmap pixel: a bitmap point p is drawn at offset + p * scale, and
     * toImageX and toImageY invert this mapping.
     */
    private float scale = 1.0f;
    private float offsetX;
    private float offsetY;
    /**
     * Set from a one-finger down until up, cancel or a second finger lands; a release places or
     * erases a marker only while it is still set.
     */
    private boolean touchActive;
    private float lastTouchX;
    private float lastTouchY;
    private boolean multiTouch;
    /**
     * Finger distance and midpoint from the previous pinch event, so each move applies only the
     * change since that event.
     */
    private float pinchPrevDistance;
    private float pinchPrevCenterX;
    private float pinchPrevCenterY;
    /**
     * Down position, compared with later moves to decide when a touch becomes a drag (more than 14
     * dp); a drag lifts the cursor above the finger and shows the loupe.
     */
    private float downX;
    private float downY;
    private boolean dragged;
    /**
     * Target point in bitmap coordinates, clamped to the bitmap; markers are added or erased here,
     * not at the raw touch position.
     */
    private float cursorX;
    private float cursorY;
    /**
     * Set by fitToView to the scale at which the whole bitmap fits; pinch zoom is held between
     * this and eight times it.
     */
    private float minScale = 1.0f;
    private Function1<? super Integer, Unit> countListener;
    private final Paint shadowPaint;
    private final Paint ringStrokePaint;
    private final Paint fillPaint;
    /**
     * Optional per-marker colours and radii; the setters accept an array only when its length
     * matches the current marker count.
     */
    private int[] markerColors;
    private float[] markerRadii;
    private final int defaultColor;
    private int ringColor;
    private boolean markerRing;
    private float markerScale;
    /**
     * While set, every touch edits the crop region instead of the markers.
     */
    private boolean cropMode;
    /**
     * Shape used for a region drawn or detected later; changing it leaves an existing region's
     * shape alone.
     */
    private boolean circularCrop;
    /**
     * The code paths that create a region set one of cropRect and cropCircle and clear the other.
     * cropCircle holds centre x, centre y and radius in bitmap coordinates.
     */
    private RectF cropRect;
    private float[] cropCircle;
    /**
     * Corners of a region being drawn, in bitmap coordinates clamped to the bitmap.
     */
    private PointF dragStart;
    private PointF touchCurrent;
    private Function0<Unit> roiListener;
    /**
     * Region size and centre captured when the second finger lands, so a pinch scales from these
     * start values instead of compounding each event.
     */
    private boolean pinching;
    private float pinchStartDistance;
    private float startRadius;
    private float startHalfWidth;
    private float startHalfHeight;
    private float startCenterX;
    private float startCenterY;
    /**
     * Whether the current crop gesture changed anything; a tap on an existing region without
     * movement clears that region on release.
     */
    private boolean moved;
    private boolean drawingRegion;
    private final Paint dimPaint;
    private final Paint dashPaint;
    private final Path cropPath;
    private final Paint whitePaint;
    private final Paint loupePaint;
    /**
     * Previous crop touch in bitmap coordinates; a region is moved by the difference between this
     * and the next touch.
     */
    private float lastImageX;
    private float lastImageY;
    private boolean eraseMode;
    /**
     * Per-marker radii from computeMarkerRadii, reused by onDraw while its length still equals the
     * marker count.
     */
    private float[] radiiCache;

    public ColonyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ColonyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint = shadow;
        Paint ringStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringStrokePaint = ringStroke;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint = fill;
        this.defaultColor = Color.rgb(255, 235, 0);
        this.ringColor = Color.rgb(255, 60, 60);
        this.markerRing = true;
        this.markerScale = 1.0f;
        this.circularCrop = true;
        Paint dim = new Paint();
        dim.setColor(Color.argb(130, 0, 0, 0));
        this.dimPaint = dim;
        Paint dash = new Paint(Paint.ANTI_ALIAS_FLAG);
        dash.setStyle(Paint.Style.STROKE);
        dash.setColor(Color.rgb(159, 250, 204));
        dash.setStrokeWidth(3.0f);
        dash.setPathEffect(new DashPathEffect(new float[]{16.0f, 10.0f}, 0.0f));
        this.dashPaint = dash;
        this.cropPath = new Path();
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setStyle(Paint.Style.STROKE);
        white.setColor(Color.WHITE);
        white.setStrokeWidth(4.0f);
        this.whitePaint = white;
        Paint loupe = new Paint(Paint.ANTI_ALIAS_FLAG);
        loupe.setStyle(Paint.Style.STROKE);
        loupe.setColor(Color.rgb(255, 60, 60));
        loupe.setStrokeWidth(3.0f);
        this.loupePaint = loupe;
        // Ring stroke width and the ring and fill colours are set again for each marker while
        // drawing, so only their styles are fixed here.
        shadow.setStyle(Paint.Style.STROKE);
        shadow.setStrokeWidth(5.5f);
        shadow.setColor(Color.argb(110, 0, 0, 0));
        ringStroke.setStyle(Paint.Style.STROKE);
        fill.setStyle(Paint.Style.FILL);
    }

    // Keeps the image centred when it is smaller than the view, otherwise keeps its edges inside the view
    private final void centerImage() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return;
        }
        float scaledWidth = bitmap.getWidth() * this.scale;
        float scaledHeight = bitmap.getHeight() * this.scale;
        // For an image wider than the view, offsetX is held between getWidth() - scaledWidth
        // (right edge flush) and 0 (left edge flush); e.g. view 1000, image 1600 wide gives
        // offsetX in -600..0.
        this.offsetX = scaledWidth <= getWidth()
                ? (getWidth() - scaledWidth) / 2.0f
                : RangesKt.coerceIn(this.offsetX, getWidth() - scaledWidth, 0.0f);
        this.offsetY = scaledHeight <= getHeight()
                ? (getHeight() - scaledHeight) / 2.0f
                : RangesKt.coerceIn(this.offsetY, getHeight() - scaledHeight, 0.0f);
    }

    /**
     * Builds the screen-space outline of the crop region into the reused cropPath and returns that
     * same object, which the next call resets. While a region is being drawn, the outline is the
     * box spanned by the two drag corners, as an oval for circular crops; otherwise it is the
     * stored circle or rectangle. Returns null when neither exists.
     */
    private final Path buildCropPath() {
        PointF start = this.dragStart;
        PointF current = this.touchCurrent;
        this.cropPath.reset();
        // Falls back to the stored region when not drawing or when either drag corner is missing.
        if (!this.drawingRegion || start == null || current == null) {
            float[] circle = this.cropCircle;
            if (circle != null) {
                this.cropPath.addCircle(this.offsetX + (circle[0] * this.scale), this.offsetY + (circle[1] * this.scale), circle[2] * this.scale, Path.Direction.CW);
            } else {
                RectF rect = this.cropRect;
                if (rect == null) {
                    return null;
                }
                float left = this.offsetX + (rect.left * this.scale);
                float top = this.offsetY + (rect.top * this.scale);
                float right = this.offsetX + (rect.right * this.scale);
                float bottom = this.offsetY + (rect.bottom * this.scale);
                this.cropPath.addRect(left, top, right, bottom, Path.Direction.CW);
            }
        } else {
            // Taking min and max of the corners gives a box of non-negative size whichever way the
            // finger was dragged.
            float left = this.offsetX + (Math.min(start.x, current.x) * this.scale);
            float top = this.offsetY + (Math.min(start.y, current.y) * this.scale);
            float right = this.offsetX + (Math.max(start.x, current.x) * this.scale);
            float bottom = this.offsetY + (Math.max(start.y, current.y) * this.scale);
            if (this.circularCrop) {
                this.cropPath.addOval(left, top, right, bottom, Path.Direction.CW);
            } else {
                this.cropPath.addRect(left, top, right, bottom, Path.Direction.CW);
            }
        }
        return this.cropPath;
    }

    /**
     * Gives each marker a radius in bitmap pixels: its preset radius when positive, otherwise a
     * fallback from the bitmap size, then capped so it stays clear of its nearest neighbour. Every
     * marker is compared with every other, so the work grows with the square of the count; onDraw
     * reaches this through the getRadii cache.
     */
    private final float[] computeMarkerRadii() {
        float fallbackRadius;
        int size = this.markers.size();
        float[] radii = new float[size];
        float[] presetRadii = this.markerRadii;
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap != null) {
            // The fallback is the shorter bitmap side divided by 75 with a floor of 3, e.g. 3000
            // by 2000 gives 26.67; with no bitmap it is 9.
            fallbackRadius = Math.max(3.0f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 75.0f);
        } else {
            fallbackRadius = 9.0f;
        }
        for (int i = 0; i < size; i++) {
            // A missing array, an index past its end, or a value that is zero, negative or NaN
            // (for which the > test is false) all use the fallback.
            float radius = (presetRadii == null || i >= presetRadii.length || !(presetRadii[i] > 0.0f)) ? fallbackRadius : presetRadii[i];
            float x = this.markers.get(i).x;
            float y = this.markers.get(i).y;
            float nearestSquared = Float.MAX_VALUE;
            for (int other = 0; other < size; other++) {
                if (other != i) {
                    float dx = this.markers.get(other).x - x;
                    float dy = this.markers.get(other).y - y;
                    float distanceSquared = (dx * dx) + (dy * dy);
                    if (distanceSquared < nearestSquared) {
                        nearestSquared = distanceSquared;
                    }
                }
            }
            // Shrink the radius so that neighbouring markers do not overlap
            radii[i] = RangesKt.coerceAtLeast(RangesKt.coerceAtMost(radius,
                    nearestSquared == Float.MAX_VALUE ? radius : ((float) Math.sqrt(nearestSquared)) * 0.5f - 1.0f), 1.5f);
        }
        return radii;
    }

    /**
     * Dims the whole view, then redraws the bitmap only inside the crop outline so the region
     * stands out at full brightness. save and restore keep the clip from affecting the markers
     * that onDraw draws next.
     */
    private final void drawClippedCrop(Canvas canvas, Bitmap bitmap, RectF imageRect) {
        Path path = buildCropPath();
        if (path == null) {
            return;
        }
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.dimPaint);
        canvas.save();
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.restore();
    }

    /**
     * Marks the centre of a circular region with two concentric dots of 6 and 4 dp; nothing is
     * drawn for a rectangle or while a region is being drawn.
     */
    private final void drawCursor(Canvas canvas) {
        if (this.drawingRegion) {
            return;
        }
        float[] circle = this.cropCircle;
        if (circle == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float centerX = this.offsetX + (circle[0] * this.scale);
        float centerY = this.offsetY + (circle[1] * this.scale);
        this.fillPaint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, 6.0f * density, this.fillPaint);
        this.fillPaint.setColor(Color.rgb(159, 250, 204));
        canvas.drawCircle(centerX, centerY, 4.0f * density, this.fillPaint);
    }

    /**
     * During a drag only, draws a crosshair at the cursor and a 56 dp magnifier near the top of
     * the view. The magnifier shows the bitmap at 2.6 times the current scale, centred on the
     * cursor, with markers inside it as rings.
     */
    private final void drawLoupe(Canvas canvas) {
        if (!this.touchActive || !this.dragged) {
            return;
        }
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cursorScreenX = cursorScreenX();
        float cursorScreenY = cursorScreenY();
        this.loupePaint.setColor(this.eraseMode ? Color.rgb(255, 90, 60) : Color.rgb(159, 250, 204));
        canvas.drawCircle(cursorScreenX, cursorScreenY, 11.0f * density, this.loupePaint);
        float arm = density * 16.0f;
        canvas.drawLine(cursorScreenX - arm, cursorScreenY, cursorScreenX + arm, cursorScreenY, this.loupePaint);
        canvas.drawLine(cursorScreenX, cursorScreenY - arm, cursorScreenX, cursorScreenY + arm, this.loupePaint);
        float radius = 56.0f * density;
        // The magnifier is placed on the half of the view away from the finger
        float centerX = this.lastTouchX < getWidth() / 2.0f ? getWidth() - radius - density * 12.0f : density * 12.0f + radius;
        float centerY = radius + 12.0f * density;
        float zoom = this.scale * 2.6f;
        // Places the bitmap so the cursor point lands on the lens centre; e.g. cursorX 100 at zoom
        // 2.6 puts the bitmap's left edge 260 px left of centerX.
        float left = centerX - (this.cursorX * zoom);
        float top = centerY - (this.cursorY * zoom);
        // The clip limits the zoomed bitmap and markers to the lens circle; restore comes before
        // the white border so the border itself is not clipped.
        canvas.save();
        Path path = new Path();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawColor(Color.rgb(20, 20, 20));
        canvas.drawBitmap(bitmap, null, new RectF(left, top, (bitmap.getWidth() * zoom) + left, (bitmap.getHeight() * zoom) + top), null);
        int size = this.markers.size();
        for (int i = 0; i < size; i++) {
            float markerX = (this.markers.get(i).x * zoom) + left;
            float markerY = (this.markers.get(i).y * zoom) + top;
            // Only markers whose zoomed position lies inside the lens are drawn, each as a 7 dp
            // ring on the shared ring paint.
            if (Math.hypot(markerX - centerX, markerY - centerY) <= radius) {
                this.ringStrokePaint.setColor(this.ringColor);
                this.ringStrokePaint.setStrokeWidth(3.0f);
                canvas.drawCircle(markerX, markerY, 7.0f * density, this.ringStrokePaint);
            }
        }
        canvas.restore();
        canvas.drawCircle(centerX, centerY, radius, this.whitePaint);
        this.loupePaint.setColor(this.eraseMode ? Color.rgb(255, 90, 60) : Color.rgb(159, 250, 204));
        float crossArm = density * 14.0f;
        canvas.drawLine(centerX - crossArm, centerY, centerX + crossArm, centerY, this.loupePaint);
        canvas.drawLine(centerX, centerY - crossArm, centerX, centerY + crossArm, this.loupePaint);
    }

    /**
     * Picks the largest scale at which the whole bitmap fits, makes it the zoom floor and centres
     * the image. E.g. a 1080 by 1920 view and a 4000 by 3000 bitmap give min(0.27, 0.64) = 0.27,
     * an image 1080 by 810, and offsetY (1920 - 810) / 2 = 555. Does nothing before layout;
     * onSizeChanged calls it again once the size is known.
     */
    private final void fitToView() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float fitScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        this.minScale = fitScale;
        this.scale = fitScale;
        this.offsetX = (getWidth() - (bitmap.getWidth() * this.scale)) / 2.0f;
        this.offsetY = (getHeight() - (bitmap.getHeight() * this.scale)) / 2.0f;
    }

    /**
     * Recomputes only when the cache is missing or its length differs from the marker count. A
     * length check alone misses changes that keep the count, so methods that change markers or
     * radii also clear the cache.
     */
    private final float[] getRadii() {
        float[] radii = this.radiiCache;
        if (radii == null || radii.length != this.markers.size()) {
            radii = computeMarkerRadii();
            this.radiiCache = radii;
        }
        return radii;
    }

    /**
     * Crop editing. Down starts drawing a new region if none exists, otherwise starts moving the
     * existing one. One-finger moves extend the drawing or shift the region, and a second finger
     * switches to pinch-resizing. Release commits a drawn region, or clears an existing one after
     * a tap without movement, then notifies the region listener.
     */
    private final void handleCropTouch(MotionEvent motionEvent) {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return;
        }
        boolean hasRegion = true;
        if (this.cropCircle == null && this.cropRect == null) {
            hasRegion = false;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                        if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                            // Keep dragging with the pointer that stays down
                            int remainingIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                            if (motionEvent.getPointerCount() >= 2) {
                                this.lastImageX = toImageX(motionEvent.getX(remainingIndex));
                                this.lastImageY = toImageY(motionEvent.getY(remainingIndex));
                            }
                            this.pinching = false;
                        }
                    } else if (hasRegion && motionEvent.getPointerCount() >= 2) {
                        this.pinching = true;
                        this.moved = true;
                        this.drawingRegion = false;
                        this.pinchStartDistance = pointerDistance(motionEvent);
                        float[] circle = this.cropCircle;
                        if (circle != null) {
                            this.startRadius = circle[2];
                        }
                        RectF rect = this.cropRect;
                        if (rect != null) {
                            this.startHalfWidth = rect.width() / 2.0f;
                            this.startHalfHeight = rect.height() / 2.0f;
                            this.startCenterX = rect.centerX();
                            this.startCenterY = rect.centerY();
                        }
                    }
                    return;
                } else if (this.pinching && motionEvent.getPointerCount() >= 2 && this.pinchStartDistance > 0.0f) {
                    // The ratio of current to starting finger distance scales the starting size;
                    // e.g. 200 px growing to 300 px gives 1.5, turning radius 80 into 120. The
                    // circle radius stays within 8 to the longer bitmap side; the rectangle keeps
                    // its start centre with half sizes of at least 8.
                    float ratio = pointerDistance(motionEvent) / this.pinchStartDistance;
                    float[] circle = this.cropCircle;
                    if (circle != null) {
                        circle[2] = RangesKt.coerceIn(this.startRadius * ratio, 8.0f, Math.max(bitmap.getWidth(), bitmap.getHeight()));
                    }
                    RectF rect = this.cropRect;
                    if (rect != null) {
                        float halfWidth = RangesKt.coerceAtLeast(this.startHalfWidth * ratio, 8.0f);
                        float halfHeight = RangesKt.coerceAtLeast(this.startHalfHeight * ratio, 8.0f);
                        float centerX = this.startCenterX;
                        float centerY = this.startCenterY;
                        rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
                    }
                } else if (motionEvent.getPointerCount() == 1) {
                    float imageX = toImageX(motionEvent.getX());
                    float imageY = toImageY(motionEvent.getY());
                    if (this.drawingRegion) {
                        // The drawn corner is clamped to the bitmap, but the distance uses the
                        // unclamped touch; moving more than 6 bitmap px from the start counts as
                        // movement.
                        this.touchCurrent = new PointF(RangesKt.coerceIn(imageX, 0.0f, bitmap.getWidth()), RangesKt.coerceIn(imageY, 0.0f, bitmap.getHeight()));
                        double distance = Math.hypot(imageX - this.dragStart.x, imageY - this.dragStart.y);
                        if (distance > 6.0d) {
                            this.moved = true;
                        }
                    } else {
                        // Moves the region by the per-event delta; the circle centre is kept
                        // within the bitmap, while the rectangle is shifted by the full delta.
                        // More than 0.5 bitmap px counts as movement.
                        float dx = imageX - this.lastImageX;
                        float dy = imageY - this.lastImageY;
                        float[] circle = this.cropCircle;
                        if (circle != null) {
                            circle[0] = RangesKt.coerceIn(circle[0] + dx, 0.0f, bitmap.getWidth());
                            circle[1] = RangesKt.coerceIn(circle[1] + dy, 0.0f, bitmap.getHeight());
                        }
                        RectF rect = this.cropRect;
                        if (rect != null) {
                            rect.offset(dx, dy);
                        }
                        if (Math.hypot(dx, dy) > 0.5d) {
                            this.moved = true;
                        }
                    }
                    this.lastImageX = imageX;
                    this.lastImageY = imageY;
                }
            } else {
                // A drawn box is committed only after movement and only if it exceeds 5% of the
                // bitmap in both directions, e.g. more than 200 by 150 on 4000 by 3000. A circle
                // takes half the shorter side as radius, so it fits inside the dragged box.
                if (this.drawingRegion) {
                    PointF start = this.dragStart;
                    PointF current = this.touchCurrent;
                    if (start != null && current != null && this.moved) {
                        float width = Math.abs(current.x - start.x);
                        float height = Math.abs(current.y - start.y);
                        if (width > bitmap.getWidth() * 0.05f && height > bitmap.getHeight() * 0.05f) {
                            float left = Math.min(start.x, current.x);
                            float top = Math.min(start.y, current.y);
                            float right = Math.max(start.x, current.x);
                            float bottom = Math.max(start.y, current.y);
                            if (this.circularCrop) {
                                this.cropCircle = new float[]{(left + right) / 2.0f, (top + bottom) / 2.0f, Math.min(right - left, bottom - top) / 2.0f};
                                this.cropRect = null;
                            } else {
                                this.cropRect = new RectF(left, top, right, bottom);
                                this.cropCircle = null;
                            }
                        }
                    }
                } else if (!this.moved) {
                    this.cropCircle = null;
                    this.cropRect = null;
                }
                // Drawing state is reset and the region listener is called on every release, even
                // when nothing changed.
                this.dragStart = null;
                this.touchCurrent = null;
                this.pinching = false;
                this.drawingRegion = false;
                invalidate();
                performClick();
                Function0<Unit> listener = this.roiListener;
                if (listener != null) {
                    listener.invoke();
                }
                return;
            }
        } else {
            // Start and current corners begin at the same clamped point, so a box only appears
            // once the finger moves.
            this.moved = false;
            this.pinching = false;
            // Without a region a drag draws a new one, otherwise it moves the existing one
            this.drawingRegion = !hasRegion;
            this.lastImageX = toImageX(motionEvent.getX());
            this.lastImageY = toImageY(motionEvent.getY());
            this.touchCurrent = new PointF(RangesKt.coerceIn(this.lastImageX, 0.0f, bitmap.getWidth()), RangesKt.coerceIn(this.lastImageY, 0.0f, bitmap.getHeight()));
            this.dragStart = this.touchCurrent;
        }
        invalidate();
    }

    private final float cursorScreenX() {
        return (this.cursorX * this.scale) + this.offsetX;
    }

    private final float cursorScreenY() {
        return (this.cursorY * this.scale) + this.offsetY;
    }

    /**
     * Distance between the first two pointers, or 0 with fewer; callers check for a positive start
     * distance before dividing by it.
     */
    private final float pointerDistance(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() < 2) {
            return 0.0f;
        }
        return (float) Math.hypot(motionEvent.getX(0) - motionEvent.getX(1), motionEvent.getY(0) - motionEvent.getY(1));
    }

    /**
     * Keeps the raw touch, which the loupe uses to choose its side, and maps the touch into
     * clamped bitmap coordinates. During a drag the point is taken 64 dp above the finger, e.g.
     * 192 px at density 3.
     */
    private final void setCursor(float x, float y) {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return;
        }
        this.lastTouchX = x;
        this.lastTouchY = y;
        // While dragging, the cursor sits above the finger so it stays visible
        float cursorY = this.dragged ? y - getResources().getDisplayMetrics().density * 64.0f : y;
        this.cursorX = RangesKt.coerceIn((x - this.offsetX) / this.scale, 0.0f, bitmap.getWidth());
        this.cursorY = RangesKt.coerceIn((cursorY - this.offsetY) / this.scale, 0.0f, bitmap.getHeight());
    }

    /**
     * Inverse of the screen mapping, without clamping, so points outside the image give
     * coordinates outside the bitmap.
     */
    private final float toImageX(float x) {
        return (x - this.offsetX) / this.scale;
    }

    private final float toImageY(float y) {
        return (y - this.offsetY) / this.scale;
    }

    /**
     * Mean of all pointer positions, used as the pinch centre.
     */
    private final float touchAvgX(MotionEvent motionEvent) {
        int pointerCount = motionEvent.getPointerCount();
        float x = 0.0f;
        for (int i = 0; i < pointerCount; i++) {
            x += motionEvent.getX(i);
        }
        return x / motionEvent.getPointerCount();
    }

    private final float touchAvgY(MotionEvent motionEvent) {
        int pointerCount = motionEvent.getPointerCount();
        float y = 0.0f;
        for (int i = 0; i < pointerCount; i++) {
            y += motionEvent.getY(i);
        }
        return y / motionEvent.getPointerCount();
    }

    /**
     * Acts at the cursor. In erase mode it removes the nearest marker if that marker is within the
     * hit radius; otherwise it appends a marker. In erase mode with no marker in reach it does
     * nothing, so no undo entry is taken and no listener is called.
     */
    private final void addMarkerAt() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return;
        }
        float imageX = this.cursorX;
        float imageY = this.cursorY;
        float screenX = this.offsetX + (imageX * this.scale);
        float screenY = this.offsetY + (this.scale * imageY);
        float density = getResources().getDisplayMetrics().density;
        float[] radii = this.markerRadii;
        int size = this.markers.size();
        int nearest = -1;
        float nearestSquared = Float.MAX_VALUE;
        float nearestRadius = 9.0f;
        // Nearest marker by screen distance; its reach comes from its preset radius at the current
        // scale plus 2.5, clamped to 5..28, or 9 when there is no preset.
        for (int i = 0; i < size; i++) {
            float dx = (this.offsetX + (this.markers.get(i).x * this.scale)) - screenX;
            float dy = (this.offsetY + (this.markers.get(i).y * this.scale)) - screenY;
            float distanceSquared = (dx * dx) + (dy * dy);
            if (distanceSquared < nearestSquared) {
                nearestRadius = (radii == null || i >= radii.length) ? 9.0f : RangesKt.coerceIn((radii[i] * this.scale) + 2.5f, 5.0f, 28.0f);
                nearest = i;
                nearestSquared = distanceSquared;
            }
        }
        // E.g. at density 2, a reach of 9 gives max(52, 9 + 24) = 52 px, so small markers still
        // get a finger-sized target.
        float hitRadius = Math.max(26.0f * density, nearestRadius + (12.0f * density));
        boolean erasing = this.eraseMode;
        boolean removeNearest = erasing && nearest >= 0 && nearestSquared <= hitRadius * hitRadius;
        if (removeNearest || !erasing) {
            // The copy is taken before the change so undo can return to it.
            this.undoStack.add(new ArrayList<>(this.markers));
            if (this.undoStack.size() > 100) {
                this.undoStack.remove(0);
            }
            if (removeNearest) {
                this.markers.remove(nearest);
            } else {
                this.markers.add(new PointF(imageX, imageY));
            }
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
            // Per-marker colours and radii follow marker indices. A removal shifts those indices,
            // so both arrays are dropped; an append shifts none, and the new marker past their
            // ends gets the default look. The radius cache is dropped either way.
            if (removeNearest) {
                this.markerColors = null;
                this.markerRadii = null;
            }
            this.radiiCache = null;
            invalidate();
            performClick();
            Function1<? super Integer, Unit> listener = this.countListener;
            if (listener != null) {
                listener.invoke(Integer.valueOf(this.markers.size()));
            }
        }
    }

    /**
     * Asks ColonyLocator for the plate region; an exception is treated the same as no result, and
     * both return false with the current region left unchanged. On success the region is replaced
     * and the region listener is called.
     */
    public final boolean autoDetectCrop() {
        ColonyLocator.Region plate;
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return false;
        }
        try {
            plate = ColonyLocator.INSTANCE.locate(bitmap);
        } catch (Throwable ignored) {
            plate = null;
        }
        if (plate == null) {
            return false;
        }
        // A detected plate replaces any region in the chosen shape: the circle, or the box as a
        // rectangle.
        this.cropRect = this.circularCrop ? null : new RectF(plate.getBox());
        this.cropCircle = this.circularCrop ? new float[]{plate.getCenterX(), plate.getCenterY(), plate.getRadius()} : null;
        invalidate();
        Function0<Unit> listener = this.roiListener;
        if (listener != null) {
            listener.invoke();
        }
        return true;
    }

    /**
     * Copies the region's pixels into a new bitmap. A circle is copied inside its bounding square
     * with everything outside the circle black; a rectangle is copied directly. Returns null with
     * no bitmap or region, or when the clamped box is under 8 px in either direction.
     */
    public final Bitmap cropToBitmap() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return null;
        }
        float[] circle = this.cropCircle;
        if (circle != null) {
            float centerX = circle[0];
            float centerY = circle[1];
            float radius = circle[2];
            // Left and top are clamped to the last pixel and right and bottom to at least one past
            // them; e.g. centre 50 and radius 80 on a 1000 px wide bitmap give left -30 raised to
            // 0 and right 130.
            int left = RangesKt.coerceIn((int) (centerX - radius), 0, bitmap.getWidth() - 1);
            int top = RangesKt.coerceIn((int) (centerY - radius), 0, bitmap.getHeight() - 1);
            int right = RangesKt.coerceIn((int) (centerX + radius), left + 1, bitmap.getWidth());
            int bottom = RangesKt.coerceIn((int) (centerY + radius), top + 1, bitmap.getHeight());
            if (right - left >= 8 && bottom - top >= 8) {
                Bitmap cropped = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cropped);
                canvas.drawColor(Color.BLACK);
                Path path = new Path();
                // Shifting by the box origin maps bitmap coordinates into the cropped bitmap, so
                // the clip circle sits where the region was; any part past the bitmap edge is cut
                // off.
                float shiftX = left;
                float shiftY = top;
                path.addCircle(centerX - shiftX, centerY - shiftY, radius, Path.Direction.CW);
                canvas.save();
                canvas.clipPath(path);
                canvas.drawBitmap(bitmap, -shiftX, -shiftY, null);
                canvas.restore();
                return cropped;
            }
        } else {
            RectF rect = this.cropRect;
            if (rect != null) {
                int left = RangesKt.coerceIn((int) rect.left, 0, bitmap.getWidth() - 1);
                int top = RangesKt.coerceIn((int) rect.top, 0, bitmap.getHeight() - 1);
                int right = RangesKt.coerceIn((int) rect.right, left + 1, bitmap.getWidth());
                int bottom = RangesKt.coerceIn((int) rect.bottom, top + 1, bitmap.getHeight());
                if (right - left >= 8 && bottom - top >= 8) {
                    return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                }
            }
        }
        return null;
    }

    /**
     * Removes the region without calling the region listener.
     */
    public final void clearCrop() {
        this.cropRect = null;
        this.cropCircle = null;
        this.dragStart = null;
        this.touchCurrent = null;
        invalidate();
    }

    /**
     * Also empties the undo history, so a clear cannot be undone; the count listener then reports
     * 0.
     */
    public final void clearMarkers() {
        this.markers.clear();
        this.markerColors = null;
        this.markerRadii = null;
        this.radiiCache = null;
        this.undoStack.clear();
        invalidate();
        Function1<? super Integer, Unit> listener = this.countListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.markers.size()));
        }
    }

    public final Bitmap getBitmap() {
        return this.sourceBitmap;
    }

    public final boolean getMarkerRing() {
        return this.markerRing;
    }

    public final float getMarkerScale() {
        return this.markerScale;
    }

    /**
     * Returns the list itself rather than a copy; changes through it take no undo entry and call
     * no listener.
     */
    public final ArrayList<PointF> getMarkers() {
        return this.markers;
    }

    public final Function1<Integer, Unit> getOnCountChanged() {
        return (Function1<Integer, Unit>) this.countListener;
    }

    public final Function0<Unit> getOnRoiChanged() {
        return this.roiListener;
    }

    public final int getRingColor() {
        return this.ringColor;
    }

    public final boolean hasCrop() {
        return this.cropRect != null || this.cropCircle != null;
    }

    /**
     * Takes bitmap coordinates. A rectangle is checked before a circle, a point on the circle's
     * edge counts as inside, and with no region every point counts as inside.
     */
    public final boolean containsPoint(float x, float y) {
        RectF rect = this.cropRect;
        if (rect != null) {
            return rect.contains(x, y);
        }
        float[] circle = this.cropCircle;
        if (circle == null) {
            return true;
        }
        float dx = x - circle[0];
        float dy = y - circle[1];
        return (dx * dx) + (dy * dy) <= circle[2] * circle[2];
    }

    /**
     * Draws the markers onto a mutable full-resolution copy of the bitmap, with sizes in bitmap
     * pixels regardless of the current zoom. Radii are computed fresh here rather than read from
     * the cache.
     */
    public final Bitmap renderMarkedCopy() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return null;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        float baseRadius = Math.max(5.0f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 75.0f);
        Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadow.setStyle(Paint.Style.STROKE);
        shadow.setColor(Color.argb(110, 0, 0, 0));
        shadow.setStrokeWidth(Math.max(3.0f, baseRadius / 2.5f));
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        int[] colors = this.markerColors;
        float[] radii = computeMarkerRadii();
        int size = this.markers.size();
        for (int i = 0; i < size; i++) {
            PointF marker = this.markers.get(i);
            float radius = RangesKt.coerceAtLeast(i < radii.length ? radii[i] : baseRadius, 2.0f);
            // OR-ing in a full alpha byte makes every per-marker colour opaque, even one given
            // with zero alpha.
            int color = (colors == null || i >= colors.length) ? this.defaultColor : colors[i] | 0xff000000;
            if (this.markerRing) {
                // Ring mode draws four layers: shadow, a white ring of width radius/3.5, the ring
                // colour on top at radius/6, then a centre dot of radius/4.5. E.g. radius 28 gives
                // widths 8 and 4.67 and a dot of 6.22, with floors for small radii.
                float strokeWidth = radius / 3.5f;
                shadow.setStrokeWidth(Math.max(2.0f, strokeWidth));
                canvas.drawCircle(marker.x, marker.y, radius, shadow);
                stroke.setColor(Color.WHITE);
                stroke.setStrokeWidth(Math.max(2.0f, strokeWidth));
                canvas.drawCircle(marker.x, marker.y, radius, stroke);
                stroke.setColor(this.ringColor);
                stroke.setStrokeWidth(Math.max(1.0f, radius / 6.0f));
                canvas.drawCircle(marker.x, marker.y, radius, stroke);
                fill.setColor(color);
                canvas.drawCircle(marker.x, marker.y, Math.max(1.2f, radius / 4.5f), fill);
            } else {
                // The dot radius is held between the shorter side /300 (at least 2) and the
                // shorter side /70, then scaled by markerScale with a 1.5 floor; e.g. a 3000 px
                // shorter side gives 10 to 42.86 before scaling.
                float dotRadius = RangesKt.coerceAtLeast(RangesKt.coerceIn(radius,
                        Math.max(2.0f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 300.0f),
                        Math.min(bitmap.getWidth(), bitmap.getHeight()) / 70.0f) * this.markerScale, 1.5f);
                fill.setColor(Color.argb(150, 0, 0, 0));
                canvas.drawCircle(marker.x, marker.y, dotRadius + Math.max(1.5f, dotRadius / 3.0f), fill);
                // Without a per-marker colour, the dot uses the ring colour rather than the
                // default fill colour.
                fill.setColor((colors == null || i >= colors.length) ? this.ringColor : color);
                canvas.drawCircle(marker.x, marker.y, dotRadius, fill);
            }
        }
        return copy;
    }

    /**
     * Returns a new rectangle: a copy of the crop rectangle, or the square bounding the circle, or
     * null with no region.
     */
    public final RectF cropBounds() {
        RectF rect = this.cropRect;
        if (rect != null) {
            return new RectF(rect);
        }
        float[] circle = this.cropCircle;
        if (circle != null) {
            return new RectF(circle[0] - circle[2], circle[1] - circle[2], circle[0] + circle[2], circle[1] + circle[2]);
        }
        return null;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        // Layers in drawing order: bitmap, dimmed crop overlay, markers, dashed region outline,
        // centre dot, then loupe, each later layer painting over the earlier ones.
        super.onDraw(canvas);
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            return;
        }
        RectF imageRect = new RectF(this.offsetX, this.offsetY, this.offsetX + (bitmap.getWidth() * this.scale), this.offsetY + (bitmap.getHeight() * this.scale));
        canvas.drawBitmap(bitmap, null, imageRect, null);
        if (this.cropMode) {
            drawClippedCrop(canvas, bitmap, imageRect);
        }
        int[] colors = this.markerColors;
        float[] radii = getRadii();
        int size = this.markers.size();
        for (int i = 0; i < size; i++) {
            PointF marker = this.markers.get(i);
            float screenX = this.offsetX + (marker.x * this.scale);
            float screenY = this.offsetY + (marker.y * this.scale);
            float radius = i < radii.length ? radii[i] : 6.0f;
            if (this.markerRing) {
                // Ring radius in screen pixels is at least 2.5, stroke at least 2, and the shadow
                // 1.5 wider underneath so it shows as a dark edge; e.g. radius 20 at scale 0.5
                // gives ring 10, stroke 2.86, shadow 4.36.
                float ringRadius = RangesKt.coerceAtLeast(radius * this.scale, 2.5f);
                float strokeWidth = Math.max(2.0f, ringRadius / 3.5f);
                this.shadowPaint.setStrokeWidth(strokeWidth + 1.5f);
                canvas.drawCircle(screenX, screenY, ringRadius, this.shadowPaint);
                this.ringStrokePaint.setColor(this.ringColor);
                this.ringStrokePaint.setStrokeWidth(strokeWidth);
                canvas.drawCircle(screenX, screenY, ringRadius, this.ringStrokePaint);
                this.fillPaint.setColor((colors == null || i >= colors.length) ? this.defaultColor : colors[i] | 0xff000000);
                canvas.drawCircle(screenX, screenY, Math.max(1.4f, ringRadius / 4.5f), this.fillPaint);
            } else {
                // The radius is clamped to 2.5..7 screen px before markerScale and to 1.2..16
                // after, so dots keep about the same size at any zoom.
                float dotRadius = RangesKt.coerceIn(RangesKt.coerceIn(radius * this.scale, 2.5f, 7.0f) * this.markerScale, 1.2f, 16.0f);
                this.fillPaint.setColor(Color.argb(150, 0, 0, 0));
                canvas.drawCircle(screenX, screenY, dotRadius + Math.max(1.0f, 0.3f * dotRadius), this.fillPaint);
                int color = this.ringColor;
                if (colors != null && i < colors.length) {
                    color = colors[i] | 0xff000000;
                }
                this.fillPaint.setColor(color);
                canvas.drawCircle(screenX, screenY, dotRadius, this.fillPaint);
            }
        }
        // The dashed outline is drawn whenever a region exists, in crop mode or not.
        Path path = buildCropPath();
        if (path != null) {
            canvas.drawPath(path, this.dashPaint);
        }
        if (this.cropMode) {
            drawCursor(canvas);
        }
        drawLoupe(canvas);
    }

    @Override // android.view.View
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitToView();
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.cropMode) {
            handleCropTouch(motionEvent);
            return true;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.touchActive = true;
            this.multiTouch = false;
            this.dragged = false;
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            setCursor(motionEvent.getX(), motionEvent.getY());
        } else if (actionMasked != MotionEvent.ACTION_UP) {
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                if (actionMasked == MotionEvent.ACTION_CANCEL) {
                    this.touchActive = false;
                    this.multiTouch = false;
                } else {
                    if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                        // Clearing touchActive keeps the release after a pinch from placing a
                        // marker.
                        this.touchActive = false;
                        this.multiTouch = true;
                    } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        // The pointer count still includes the finger being lifted; when fewer
                        // than two remain the pinch ends.
                        if (motionEvent.getPointerCount() - 1 < 2) {
                            this.multiTouch = false;
                            invalidate();
                            return true;
                        }
                    } else {
                        // Any other action is consumed without a redraw.
                        return true;
                    }
                    // Reached on a second finger landing, or a finger lifting while two or more
                    // stay, so the next move measures from the new finger set.
                    this.pinchPrevDistance = pointerDistance(motionEvent);
                    this.pinchPrevCenterX = touchAvgX(motionEvent);
                    this.pinchPrevCenterY = touchAvgY(motionEvent);
                }
            } else if (this.multiTouch && motionEvent.getPointerCount() >= 2) {
                float distance = pointerDistance(motionEvent);
                float centerX = touchAvgX(motionEvent);
                float centerY = touchAvgY(motionEvent);
                float previousDistance = this.pinchPrevDistance;
                if (previousDistance > 0.0f) {
                    // The bitmap point under the previous midpoint is placed under the current
                    // midpoint, so a pinch also pans; e.g. scale 1 and distance 100 to 150
                    // requests 1.5, then clamped to the zoom range.
                    float requestedScale = (this.scale * distance) / previousDistance;
                    float newScale = RangesKt.coerceIn(requestedScale, this.minScale, this.minScale * 8.0f);
                    float anchorX = this.pinchPrevCenterX - this.offsetX;
                    float oldScale = this.scale;
                    float anchorImageY = (this.pinchPrevCenterY - this.offsetY) / oldScale;
                    this.scale = newScale;
                    this.offsetX = centerX - ((anchorX / oldScale) * newScale);
                    this.offsetY = centerY - (anchorImageY * newScale);
                    centerImage();
                }
                this.pinchPrevDistance = distance;
                this.pinchPrevCenterX = centerX;
                this.pinchPrevCenterY = centerY;
            } else if (this.touchActive && motionEvent.getPointerCount() == 1) {
                // Once more than 14 dp from the down position, the touch counts as a drag for the
                // rest of the gesture.
                if (!this.dragged && Math.hypot(motionEvent.getX() - this.downX, motionEvent.getY() - this.downY) > getResources().getDisplayMetrics().density * 14.0f) {
                    this.dragged = true;
                }
                setCursor(motionEvent.getX(), motionEvent.getY());
            }
        } else {
            if (this.touchActive) {
                addMarkerAt();
            }
            this.touchActive = false;
            this.multiTouch = false;
        }
        invalidate();
        return true;
    }

    @Override // android.view.View
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Drops any gesture in progress. Turning crop mode on refits the image and, if there is no
     * region yet, tries auto-detection; markers are kept.
     */
    public final void setCropMode(boolean enabled) {
        this.cropMode = enabled;
        this.dragStart = null;
        this.touchCurrent = null;
        this.pinching = false;
        this.drawingRegion = false;
        if (enabled) {
            fitToView();
            if (this.cropRect == null && this.cropCircle == null) {
                autoDetectCrop();
            }
        }
        invalidate();
    }

    /**
     * Applies to regions drawn or detected afterwards; an existing region keeps its shape.
     */
    public final void setCropShape(boolean circular) {
        this.circularCrop = circular;
        invalidate();
    }

    /**
     * No redraw here; the loupe picks up the new colour on its next draw.
     */
    public final void setEraseMode(boolean enabled) {
        this.eraseMode = enabled;
    }

    /**
     * An array whose length differs from the marker count is dropped, leaving every marker with
     * default colours.
     */
    public final void setMarkerColors(int[] colors) {
        if (colors != null && colors.length != this.markers.size()) {
            colors = null;
        }
        this.markerColors = colors;
        invalidate();
    }

    /**
     * A length mismatch drops the array as for colours; the cache is cleared so the next draw
     * recomputes radii.
     */
    public final void setMarkerRadii(float[] radii) {
        if (radii != null && radii.length != this.markers.size()) {
            radii = null;
        }
        this.markerRadii = radii;
        this.radiiCache = null;
        invalidate();
    }

    public final void setMarkerRing(boolean enabled) {
        this.markerRing = enabled;
        invalidate();
    }

    public final void setMarkerScale(float markerScale) {
        this.markerScale = markerScale;
        invalidate();
    }

    /**
     * Replaces the marker list with the given points, clears the undo history and per-marker data,
     * and reports the new count.
     */
    public final void setMarkers(List<? extends PointF> points) {
        this.markers.clear();
        this.markers.addAll(points);
        this.markerColors = null;
        this.markerRadii = null;
        this.radiiCache = null;
        this.undoStack.clear();
        invalidate();
        Function1<? super Integer, Unit> listener = this.countListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.markers.size()));
        }
    }

    public final void setOnCountChanged(Function1<? super Integer, Unit> listener) {
        this.countListener = listener;
    }

    public final void setOnRoiChanged(Function0<Unit> listener) {
        this.roiListener = listener;
    }

    public final void setRingColor(int color) {
        this.ringColor = color;
        invalidate();
    }

    /**
     * Restores the newest copy of the marker list and returns false when there is none. Per-marker
     * colours and radii are dropped because the copies do not hold them.
     */
    public final boolean undo() {
        if (this.undoStack.isEmpty()) {
            return false;
        }
        this.markers.clear();
        this.markers.addAll(this.undoStack.remove(CollectionsKt.getLastIndex(this.undoStack)));
        this.markerColors = null;
        this.markerRadii = null;
        this.radiiCache = null;
        invalidate();
        Function1<? super Integer, Unit> listener = this.countListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.markers.size()));
        }
        return true;
    }

    /**
     * Swaps in a new bitmap and resets markers, undo history, crop mode and region, then fits it
     * to the view. With a null bitmap the view draws nothing and touches place no markers; the
     * count listener reports 0 either way.
     */
    public final void setBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.markers.clear();
        this.markerColors = null;
        this.markerRadii = null;
        this.undoStack.clear();
        this.cropMode = false;
        this.cropRect = null;
        this.cropCircle = null;
        this.dragStart = null;
        this.touchCurrent = null;
        fitToView();
        invalidate();
        Function1<? super Integer, Unit> listener = this.countListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.markers.size()));
        }
    }
}
