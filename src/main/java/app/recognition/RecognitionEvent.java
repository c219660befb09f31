/*
 * Events that drive shape recognition, each a nested subclass built through the marker constructor
 * with null. Cancelled, Completed, Failed, Idle, Initialize and Reset carry no data and don't
 * override equals, so two instances match only when they are the same object. CheckShapeIsInFrame,
 * DetectUserAngle and RecognizeShape carry a shape uuid and compare by value, the last also by its
 * last flag.
 */
package app.recognition;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecognitionEvent {

	public static final class Cancelled extends RecognitionEvent {
		public Cancelled() {
			super(null);
		}
	}

	public static final class CheckShapeIsInFrame extends RecognitionEvent {
		private final String uuid;

		public CheckShapeIsInFrame(String uuid) {
			super(null);
			this.uuid = uuid;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof CheckShapeIsInFrame)) {
				return false;
			}
			CheckShapeIsInFrame checkShapeIsInFrame = (CheckShapeIsInFrame) other;
			// Two events with equal uuids are equal, so one can stand in for another as a map key
			// or in a distinct check.
			if (!Intrinsics.areEqual(getUuid(), checkShapeIsInFrame.getUuid())) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			// Throws NullPointerException if the uuid is null.
			return getUuid().hashCode();
		}

		public String toString() {
			return "CheckShapeIsInFrame(uuid=" + getUuid() + ')';
		}
		public final String getUuid() {
			return uuid;
		}
	}

	public static final class Completed extends RecognitionEvent {
		public Completed() {
			super(null);
		}
	}

	public static final class DetectUserAngle extends RecognitionEvent {
		private final String uuid;

		public DetectUserAngle(String uuid) {
			super(null);
			this.uuid = uuid;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof DetectUserAngle)) {
				return false;
			}
			DetectUserAngle detectUserAngle = (DetectUserAngle) other;
			if (!Intrinsics.areEqual(getUuid(), detectUserAngle.getUuid())) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return getUuid().hashCode();
		}

		public String toString() {
			return "DetectUserAngle(uuid=" + getUuid() + ')';
		}
		public final String getUuid() {
			return uuid;
		}
	}

	public static final class Failed extends RecognitionEvent {
		public Failed() {
			super(null);
		}
	}

	public static final class Idle extends RecognitionEvent {
		public Idle() {
			super(null);
		}
	}

	public static final class Initialize extends RecognitionEvent {
		public Initialize() {
			super(null);
		}
	}

	public static final class RecognizeShape extends RecognitionEvent {
		private final boolean last;
		private final String uuid;

		public RecognizeShape(String uuid, boolean last) {
			super(null);
			this.uuid = uuid;
			this.last = last;
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof RecognizeShape)) {
				return false;
			}
			RecognizeShape recognizeShape = (RecognizeShape) other;
			if (!Intrinsics.areEqual(getUuid(), recognizeShape.getUuid())) {
				return false;
			}
			if (this.last != recognizeShape.last) {
				return false;
			}
			return true;
		}

		/**
		 * The steps reduce to uuidHash * 31 + (last ? 1 : 0); a uuid hashing to 10 with last true
		 * gives 311, and with last false gives 310.
		 */
		public int hashCode() {
			int int1 = getUuid().hashCode();
			boolean last = this.last;
			int n = 1;
			int n2;
			if (last) {
				n2 = 1;
			}
			else {
				n2 = 0;
			}
			if (n2 == 0) {
				n = n2;
			}
			return int1 * 31 + n;
		}

		public String toString() {
			return "RecognizeShape(uuid=" + getUuid() + ", isLast=" + this.last + ')';
		}
		public final String getUuid() {
			return uuid;
		}

		public final boolean isLast() {
			return last;
		}
	}

	public static final class Reset extends RecognitionEvent {
		public Reset() {
			super(null);
		}
	}

	/**
	 * Abstract base whose subclasses must supply getUuid; its protected constructor passes the
	 * null marker like the concrete events do.
	 */
	public static abstract class UuidEvent extends RecognitionEvent {

        protected UuidEvent() {
            super(null);
        }


        public abstract String getUuid();
    }

	private RecognitionEvent() {
	}

	/**
	 * Subclasses pass null; the marker is ignored and only routes to the private constructor.
	 */
	public RecognitionEvent(DefaultConstructorMarker defaultConstructorMarker) {
		this();
	}
}
