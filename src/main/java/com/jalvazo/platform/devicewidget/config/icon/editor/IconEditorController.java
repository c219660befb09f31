/*
 * Holds the frames of an animated pixel icon under edit, together with the selected frame, draw
 * color and active tool, and reports changes to registered listeners. A view passes grid cells to
 * applyTool, which hands them to the current IconTool; the shown tools call back into erasePixel
 * or applyColorPixel, which act on the selected frame's pixels. Frame operations insert,
 * duplicate, remove and select frames while moving frameIndex and currentFrame together. saveState
 * and restoreState carry frames, sizes, selection, color and tool class name through a Parcelable.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class IconEditorController {
    /**
     * The frame at frameIndex, or null when none is selected; pixel edits and getWidth/getHeight
     * dereference it.
     */
    private Frame currentFrame;
    private int drawColor;
    /**
     * Index of currentFrame in frames; -1 means no frame is selected, as happens in the
     * constructor and in setFrames with an empty list.
     */
    private int frameIndex;
    private List frames;
    /**
     * width and height only size new blank frames and travel through saveState; getWidth and
     * getHeight measure the current frame's array instead.
     */
    private int height;
    // Listeners are held through weak references and dropped once collected.
    private final Set listeners;
    private IconTool tool;
    private int width;

    /**
     * The default editor is an 8 by 8 grid that starts with one blank, all-zero frame selected.
     */
    static IconEditorController createDefault() {
        return new IconEditorController(8, 8);
    }

    interface IconEditorListener {
        void onColorChanged(int i, boolean z);

        void onFrameAdded(int i, Frame frame);

        void onFrameRemoved(int i);

        void onFrameSelected(int i, Frame frame);

        void onFramesReset(List list);

        void onPixelChanged(int i, int i2);

        void onToolChanged(IconTool iconTool);
    }

    /**
     * Parcelable snapshot of the controller; writeToParcel and the Parcel constructor must keep
     * the same field order: frames, width, height, frameIndex, drawColor, toolClass.
     */
    private static final class State implements Parcelable {
        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            @Override
            public State createFromParcel(Parcel parcel) {
                return new State(parcel);
            }

            @Override
            public State[] newArray(int i) {
                return new State[i];
            }
        };

        List frames;
        int width;
        int height;
        int frameIndex;
        int drawColor;
        String toolClass;

        State() {
        }

        State(Parcel parcel) {
            this.frames = parcel.createTypedArrayList(Frame.CREATOR);
            this.width = parcel.readInt();
            this.height = parcel.readInt();
            this.frameIndex = parcel.readInt();
            this.drawColor = parcel.readInt();
            this.toolClass = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "State{mFramesList=" + this.frames + ", mFrameWidth=" + this.width + ", mFrameHeight=" + this.height + ", mCurrentFrameIndex=" + this.frameIndex + ", mDrawColor=" + this.drawColor + ", mIconEditorToolClass='" + this.toolClass + "'}";
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeTypedList(this.frames);
            parcel.writeInt(this.width);
            parcel.writeInt(this.height);
            parcel.writeInt(this.frameIndex);
            parcel.writeInt(this.drawColor);
            parcel.writeString(this.toolClass);
        }
    }

    /**
     * Starting frameIndex at -1 makes the first addBlankFrame insert at index 0, so a new
     * controller holds exactly one blank frame, selected.
     */
    IconEditorController(int i, int i2) {
        this.listeners = new LinkedHashSet();
        this.frames = new ArrayList(1);
        this.frameIndex = -1;
        this.drawColor = -1;
        this.tool = DefaultEditorListener.getInstance();
        this.width = i;
        this.height = i2;
        addBlankFrame();
    }

    /**
     * Places the frame right after the current one and selects it. With 3 frames and frameIndex 1,
     * it lands at index 2 and frameIndex becomes 2; with frameIndex -1 it goes to index 0. Callers
     * send the notifications afterwards.
     */
    private void insertFrame(Frame frame) {
        int i = this.frameIndex + 1;
        if (i >= this.frames.size()) {
            this.frames.add(frame);
        } else {
            this.frames.add(i, frame);
        }
        this.frameIndex = i;
        this.currentFrame = frame;
    }

    /**
     * Each notify method walks the listeners the same way: it dereferences each weak reference,
     * removes entries whose listener was collected and calls the rest, removing through the
     * iterator while walking.
     */
    private void notifyFrameSelected(int i, Frame frame) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IconEditorListener iconEditorListener = (IconEditorListener) ((WeakReference) it.next()).get();
            if (iconEditorListener == null) {
                it.remove();
            } else {
                iconEditorListener.onFrameSelected(i, frame);
            }
        }
    }

    private void notifyColorChanged(int i, boolean z) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IconEditorListener iconEditorListener = (IconEditorListener) ((WeakReference) it.next()).get();
            if (iconEditorListener == null) {
                it.remove();
            } else {
                iconEditorListener.onColorChanged(i, z);
            }
        }
    }

    private void notifyToolChanged(IconTool iconTool) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IconEditorListener iconEditorListener = (IconEditorListener) ((WeakReference) it.next()).get();
            if (iconEditorListener == null) {
                it.remove();
            } else {
                iconEditorListener.onToolChanged(iconTool);
            }
        }
    }

    private void notifyFrameAdded(int i, Frame frame) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IconEditorListener iconEditorListener = (IconEditorListener) ((WeakReference) it.next()).get();
            if (iconEditorListener == null) {
                it.remove();
            } else {
                iconEditorListener.onFrameAdded(i, frame);
            }
        }
    }

    private void notifyFramesReset(List list) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IconEditorListener iconEditorListener = (IconEditorListener) ((WeakReference) it.next()).get();
            if (iconEditorListener == null) {
                it.remove();
            } else {
                iconEditorListener.onFramesReset(list);
            }
        }
    }

    private void notifyFrameRemoved(int i) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IconEditorListener iconEditorListener = (IconEditorListener) ((WeakReference) it.next()).get();
            if (iconEditorListener == null) {
                it.remove();
            } else {
                iconEditorListener.onFrameRemoved(i);
            }
        }
    }

    private void notifyPixelChanged(int i, int i2) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IconEditorListener iconEditorListener = (IconEditorListener) ((WeakReference) it.next()).get();
            if (iconEditorListener == null) {
                it.remove();
            } else {
                iconEditorListener.onPixelChanged(i, i2);
            }
        }
    }

    /**
     * The State shares the live frames list rather than a copy, so edits made before it is written
     * to a Parcel appear in the saved frames.
     */
    Parcelable saveState() {
        State state = new State();
        state.frames = this.frames;
        state.width = this.width;
        state.height = this.height;
        state.frameIndex = this.frameIndex;
        state.drawColor = this.drawColor;
        IconTool iconTool = this.tool;
        // Stores the class name rather than the tool, so restoreState can map it back to one of
        // the known singleton tools.
        state.toolClass = iconTool != null ? iconTool.getClass().getCanonicalName() : null;
        return state;
    }

    /**
     * An index past the end is clamped to the last frame: with 3 frames, selecting 7 selects 2.
     * Selecting the index that is already current notifies no one.
     */
    public void selectFrame(int i) {
        if (i >= this.frames.size()) {
            i = this.frames.size() - 1;
        }
        if (this.frameIndex != i) {
            this.frameIndex = i;
            this.currentFrame = (Frame) this.frames.get(i);
            notifyFrameSelected(this.frameIndex, this.currentFrame);
        }
    }

    public void setDrawColor(int i, boolean z) {
        // Draw colors are always stored fully opaque.
        int i2 = i | (-16777216);
        // Passing z as true forces a notification even when the color is unchanged; for example
        // 0x00FF0000 is stored as 0xFFFF0000.
        if (z || this.drawColor != i2) {
            this.drawColor = i2;
            notifyColorChanged(this.drawColor, z);
        }
    }

    /**
     * Replaces the contents of the existing frames list, so a list obtained earlier from getFrames
     * stays live. The first frame of the new list is selected; a null or empty list leaves
     * frameIndex -1 and then adds a blank frame.
     */
    public void setFrames(List list) {
        // Copying first keeps the frames when the caller passes the controller's own list, which
        // clear() would otherwise empty.
        List copy = list != null ? new ArrayList(list) : null;
        this.frames.clear();
        if (copy != null) {
            this.frames.addAll(copy);
        }
        int i = (list == null || list.isEmpty()) ? -1 : 0;
        this.frameIndex = i;
        this.currentFrame = (list == null || list.isEmpty()) ? null : (Frame) list.get(0);
        // Listeners get the reset first, then either the selection of frame 0 or, for empty input,
        // the added and selected events from addBlankFrame.
        notifyFramesReset(this.frames);
        int i2 = this.frameIndex;
        if (i2 == -1 || this.currentFrame == null) {
            addBlankFrame();
        } else {
            notifyFrameSelected(i2, this.currentFrame);
        }
    }

    /**
     * Passing the tool that is already set is ignored, so listeners hear only real changes; a null
     * tool makes applyTool do nothing.
     */
    public void setTool(IconTool iconTool) {
        if (this.tool != iconTool) {
            this.tool = iconTool;
            notifyToolChanged(this.tool);
        }
    }

    /**
     * The new all-zero grid is sized width by height, inserted after the current frame and
     * selected; listeners hear it added, then selected.
     */
    public void addBlankFrame() {
        // An icon holds at most 50 frames.
        if (this.frames.size() >= 50) {
            return;
        }
        int[][] iArr = (int[][]) Array.newInstance(Integer.TYPE, this.width, this.height);
        Frame frame = new Frame(iArr);
        insertFrame(frame);
        notifyFrameAdded(this.frameIndex, this.currentFrame);
        notifyFrameSelected(this.frameIndex, this.currentFrame);
    }

    /**
     * WeakReference compares by identity, so adding the same listener twice registers it twice.
     * The registry does not keep a listener alive; its owner must hold a strong reference to it.
     */
    public void addListener(IconEditorListener iconEditorListener) {
        this.listeners.add(new WeakReference(iconEditorListener));
    }

    /**
     * Pixels are addressed as pixels[y][x], with i as x and i2 as y; the listener fires only when
     * the stored value actually changes.
     */
    void setPixel(int i, int i2) {
        if (this.currentFrame.getPixels()[i2][i] != this.drawColor) {
            this.currentFrame.getPixels()[i2][i] = this.drawColor;
            notifyPixelChanged(i, i2);
        }
    }

    /**
     * Copies the current frame through clone, inserts the copy after the original and selects it.
     * At 50 frames nothing happens, and with no current frame it adds a blank frame instead.
     */
    public void duplicateFrame() {
        if (this.frames.size() >= 50) {
            return;
        }
        if (this.currentFrame == null) {
            addBlankFrame();
            return;
        }
        try {
            insertFrame(this.currentFrame.clone());
        } catch (CloneNotSupportedException e) {
            // Catching the checked CloneNotSupportedException is required here, and it is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
        notifyFrameAdded(this.frameIndex, this.currentFrame);
        notifyFrameSelected(this.frameIndex, this.currentFrame);
    }

    void erasePixel(int i, int i2) {
        if (this.currentFrame.getPixels()[i2][i] != 0) {
            this.currentFrame.getPixels()[i2][i] = 0;
            notifyPixelChanged(i, i2);
        }
    }

    /**
     * Needs a current frame; returns the outer array length of its pixels, which is 8 for the
     * default controller.
     */
    public int getWidth() {
        return this.currentFrame.getPixels().length;
    }

    public int getHeight() {
        return this.currentFrame.getPixels()[0].length;
    }

    public Frame getCurrentFrame() {
        return this.currentFrame;
    }

    public int getFrameIndex() {
        return this.frameIndex;
    }

    public int getDrawColor() {
        return this.drawColor;
    }

    public int getFrameCount() {
        return this.frames.size();
    }

    /**
     * Returns the live list, not a copy; changing it bypasses the listeners and the frameIndex
     * bookkeeping.
     */
    public List getFrames() {
        return this.frames;
    }

    /**
     * Entry point for touch input: the active tool decides what a cell does, and with no tool the
     * cell is ignored.
     */
    public void applyTool(int i, int i2) {
        if (this.tool != null) {
            this.tool.applyAt(this, i, i2);
        }
    }

    /**
     * Turns the cell's stored value into the draw color; z set to true notifies listeners even
     * when the color stays the same, and a cell value of 0 becomes 0xFF000000.
     */
    void applyColorPixel(int i, int i2) {
        setDrawColor(this.currentFrame.getPixels()[i2][i], true);
    }

    /**
     * Keeps at least one frame. After removal the same index is selected unless it now lies past
     * the end: removing index 2 of 3 selects 1, and removing index 0 selects the former second
     * frame at 0. Listeners get the removed index before the selection.
     */
    public void removeFrame() {
        if (this.frames.size() <= 1) {
            return;
        }
        int i = this.frameIndex;
        this.frames.remove(i);
        int i2 = i;
        if (i >= this.frames.size()) {
            i2 = i - 1;
        }
        this.currentFrame = (Frame) this.frames.get(i2);
        this.frameIndex = i2;
        notifyFrameRemoved(i);
        notifyFrameSelected(i2, this.currentFrame);
    }

    public void removeListener(IconEditorListener iconEditorListener) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            IconEditorListener iconEditorListener2 = (IconEditorListener) ((WeakReference) it.next()).get();
            if (iconEditorListener2 == null || iconEditorListener2 == iconEditorListener) {
                it.remove();
            }
        }
    }

    /**
     * Ignores anything that is not a State. The saved frames list replaces the current one
     * outright; a saved index out of range leaves frameIndex and currentFrame as they were, and an
     * unknown tool name keeps the current tool.
     */
    void restoreState(Parcelable parcelable) {
        if (parcelable instanceof State) {
            State state = (State) parcelable;
            this.frames = state.frames;
            this.width = state.width;
            this.height = state.height;
            int index = state.frameIndex;
            if (index >= 0 && index < this.frames.size()) {
                this.frameIndex = index;
                this.currentFrame = (Frame) this.frames.get(index);
            }
            this.drawColor = state.drawColor;
            String toolClass = state.toolClass;
            if (toolClass != null) {
                if (toolClass.equals(DefaultEditorListener.class.getCanonicalName())) {
                    this.tool = DefaultEditorListener.getInstance();
                } else if (toolClass.equals(EraserTool.class.getCanonicalName())) {
                    this.tool = EraserTool.getInstance();
                } else if (toolClass.equals(PencilTool.class.getCanonicalName())) {
                    this.tool = PencilTool.getInstance();
                }
            }
            // Replays the restored state to listeners as reset, then selection (only if the index
            // was valid), then color with z false, then tool.
            notifyFramesReset(this.frames);
            if (index >= 0 && index < this.frames.size() && this.currentFrame != null) {
                notifyFrameSelected(index, this.currentFrame);
            }
            notifyColorChanged(this.drawColor, false);
            if (this.tool != null) {
                notifyToolChanged(this.tool);
            }
        }
    }
}
