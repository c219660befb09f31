/*
 * States reported by shape recognition. Error, Idle, Preparing, Recognizing, Reset and Stopped
 * carry no data and compare by identity. PanelsLoaded holds a panel list. ShapeInFrame,
 * ShapeNotRecognized, ShapeRecognized, ShapeSwitched and UserAngleDetected are tied to a shape
 * uuid and may add an in-frame flag, a last flag, panels or an angle. Each data state defines
 * equals, hashCode and toString over all its fields, so two states built from equal data are
 * equal.
 */
package app.recognition;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class RecognitionState {

	public static final class Error extends RecognitionState {
		public Error() {
			super(null);
		}
	}

	public static final class Idle extends RecognitionState {
		public Idle() {
			super(null);
		}
	}

	public static final class PanelsLoaded extends RecognitionState {
		/**
		 * Untyped list; equality and hash use the list's own, so two states match when they hold
		 * equal elements in the same order.
		 */
		private final List panels;

		public PanelsLoaded(List list) {
			super(null);
			this.panels = list;
		}

		public final List getPanels() {
			return this.panels;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof PanelsLoaded)) {
				return false;
			}
			PanelsLoaded panelsLoaded = (PanelsLoaded) other;
			if (!Intrinsics.areEqual(this.panels, panelsLoaded.panels)) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			// Throws NullPointerException if constructed with a null list.
			return this.panels.hashCode();
		}

		public String toString() {
			return "PanelsLoaded(panels=" + this.panels + ')';
		}
	}

	public static final class Preparing extends RecognitionState {
		public Preparing() {
			super(null);
		}
	}

	public static final class Recognizing extends RecognitionState {
        public Recognizing() {
            super(null);
        }
    }

	public static final class Reset extends RecognitionState {
		public Reset() {
			super(null);
		}
	}

	public static final class ShapeInFrame extends RecognitionState {
		private final boolean inFrame;
		private final String uuid;

		public ShapeInFrame(String str, boolean z) {
			super(null);
			this.uuid = str;
			this.inFrame = z;
		}


		public final boolean isInFrame() {
			return this.inFrame;
		}

		public final String getUuid() {
			return this.uuid;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof ShapeInFrame)) {
				return false;
			}
			ShapeInFrame shapeInFrame = (ShapeInFrame) other;
			if (!Intrinsics.areEqual(this.uuid, shapeInFrame.uuid)) {
				return false;
			}
			if (this.inFrame != shapeInFrame.inFrame) {
				return false;
			}
			return true;
		}

		/**
		 * Gives uuidHash * 31 + (inFrame ? 1 : 0), so two states differing only in the flag hash
		 * exactly one apart.
		 */
		public int hashCode() {
			int iHashCode = this.uuid.hashCode();
			boolean inFrame = this.inFrame;
			int i = inFrame ? 1 : 0;
			return (iHashCode * 31) + i;
		}

		public String toString() {
			return "ShapeInFrame(uuid=" + this.uuid + ", isInFrame=" + this.inFrame + ')';
		}
	}

	public static final class ShapeNotRecognized extends RecognitionState {
		private final boolean last;
		private final String uuid;

		public ShapeNotRecognized(String str, boolean z) {
			super(null);
			this.uuid = str;
			this.last = z;
		}

		public final String getUuid() {
			return this.uuid;
		}

		public final boolean isLast() {
			return this.last;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof ShapeNotRecognized)) {
				return false;
			}
			ShapeNotRecognized shapeNotRecognized = (ShapeNotRecognized) other;
			if (!Intrinsics.areEqual(this.uuid, shapeNotRecognized.uuid)) {
				return false;
			}
			if (this.last != shapeNotRecognized.last) {
				return false;
			}
			return true;
		}

		/**
		 * Same scheme as ShapeInFrame: a uuid hashing to 7 with last true gives 7 * 31 + 1 = 218.
		 */
		public int hashCode() {
			return (this.uuid.hashCode() * 31) + (this.last ? 1 : 0);
		}

		public String toString() {
			return "ShapeNotRecognized(uuid=" + this.uuid + ", isLast=" + this.last + ')';
		}
	}

	public static final class ShapeRecognized extends RecognitionState {
		private final String uuid;
		/**
		 * getPanels returns this same ArrayList, so editing it through the getter changes this
		 * state's equality and hash.
		 */
		private final ArrayList panels;

		public ShapeRecognized(String str, ArrayList arrayList) {
			super(null);
			this.uuid = str;
			this.panels = arrayList;
		}

		public final String getUuid() {
			return this.uuid;
		}

		public final ArrayList getPanels() {
			return this.panels;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof ShapeRecognized)) {
				return false;
			}
			ShapeRecognized shapeRecognized = (ShapeRecognized) other;
			if (!Intrinsics.areEqual(this.uuid, shapeRecognized.uuid)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.panels, shapeRecognized.panels)) {
				return false;
			}
			return true;
		}

		/**
		 * Combines uuid and panels as uuidHash * 31 + panelsHash; a null uuid or null panels
		 * throws here.
		 */
		public int hashCode() {
			return (this.uuid.hashCode() * 31) + this.panels.hashCode();
		}

		public String toString() {
			return "ShapeRecognized(uuid=" + this.uuid + ", panels=" + this.panels + ')';
		}
	}

	public static final class ShapeSwitched extends RecognitionState {
		private final String uuid;

		public ShapeSwitched(String str) {
			super(null);
			this.uuid = str;
		}
		public final String getUuid() {
			return this.uuid;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof ShapeSwitched)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.uuid, ((ShapeSwitched) other).uuid)) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return this.uuid.hashCode();
		}

		public String toString() {
			return "ShapeSwitched(uuid=" + this.uuid + ')';
		}
	}

	public static final class Stopped extends RecognitionState {
        public Stopped() {
            super(null);
        }
    }

	public static final class UserAngleDetected extends RecognitionState {
		/**
		 * Compared with Double.compare and hashed with Double.hashCode, so both agree on NaN and
		 * signed zero.
		 */
		private final double angle;
		private final String uuid;

		public UserAngleDetected(String str, double d) {
			super(null);
			this.uuid = str;
			this.angle = d;
		}



		public final String getUuid() {
			return this.uuid;
		}

		public final double getAngle() {
			return this.angle;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof UserAngleDetected)) {
				return false;
			}
			UserAngleDetected userAngleDetected = (UserAngleDetected) other;
			if (!Intrinsics.areEqual(this.uuid, userAngleDetected.uuid)) {
				return false;
			}
			// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
			// which keeps equals consistent with hashCode.
			if (Double.compare(this.angle, userAngleDetected.angle) != 0) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return (this.uuid.hashCode() * 31) + Double.hashCode(this.angle);
		}

		public String toString() {
			return "UserAngleDetected(uuid=" + this.uuid + ", angle=" + this.angle + ')';
		}
	}

	private RecognitionState() {
	}

	/**
	 * Subclasses pass null; the marker only selects this constructor, which delegates to the
	 * private one.
	 */
	public RecognitionState(DefaultConstructorMarker defaultConstructorMarker) {
		this();
	}
}
