/*
 * Holds the callbacks a change-password dialog is built from: a no-argument cancel listener, a
 * three-argument confirm listener, and validators for the current, new and confirm-password inputs
 * that take two, two and three arguments. Any of the five may be null, either passed directly or
 * cleared through the masked constructor. Every field except the cancel listener can be replaced
 * after construction through its setter, and equals, hashCode and toString all read all five
 * fields.
 */
package account.password;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordDialogArgs {
   /**
    * Set only through a constructor; no setter writes this field.
    */
   private Function0 cancelListener;
   private Function3 confirmListener;
   private Function2 currentPasswordValidator;
   private Function2 newPasswordValidator;
   private Function3 confirmPasswordValidator;

   public ChangePasswordDialogArgs(Function0 cancelListener, Function3 confirmListener, Function2 currentPasswordValidator, Function2 newPasswordValidator, Function3 confirmPasswordValidator) {
      super();
      this.cancelListener = cancelListener;
      this.confirmListener = confirmListener;
      this.currentPasswordValidator = currentPasswordValidator;
      this.newPasswordValidator = newPasswordValidator;
      this.confirmPasswordValidator = confirmPasswordValidator;
   }

   // Each set bit in the mask replaces the matching argument with null.
   public ChangePasswordDialogArgs(Function0 cancelListener, Function3 confirmListener, Function2 currentPasswordValidator, Function2 newPasswordValidator, Function3 confirmPasswordValidator, int mask, DefaultConstructorMarker marker) {
      // Example: mask 5 sets bits 1 and 4, so cancelListener and currentPasswordValidator become
      // null and the other three arguments pass through unchanged. Bits above 16 have no effect,
      // and the marker argument is never read; it only gives this constructor a distinct
      // signature.
      this((mask & 1) != 0 ? null : cancelListener,
            (mask & 2) != 0 ? null : confirmListener,
            (mask & 4) != 0 ? null : currentPasswordValidator,
            (mask & 8) != 0 ? null : newPasswordValidator,
            (mask & 16) != 0 ? null : confirmPasswordValidator);
   }

   public final Function0 getCancelListener() {
      return this.cancelListener;
   }

   public final Function3 getConfirmListener() {
      return this.confirmListener;
   }

   public final Function3 getConfirmPasswordValidator() {
      return this.confirmPasswordValidator;
   }

   public final Function2 getCurrentPasswordValidator() {
      return this.currentPasswordValidator;
   }

   public final Function2 getNewPasswordValidator() {
      return this.newPasswordValidator;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChangePasswordDialogArgs)) {
         return false;
      } else {
         ChangePasswordDialogArgs args = (ChangePasswordDialogArgs)other;
         // Intrinsics.areEqual is null-safe and delegates to equals, so two separate lambda
         // objects with the same body compare unequal unless their class defines equals.
         if (!Intrinsics.areEqual(this.cancelListener, args.cancelListener)) {
            return false;
         } else if (!Intrinsics.areEqual(this.confirmListener, args.confirmListener)) {
            return false;
         } else if (!Intrinsics.areEqual(this.currentPasswordValidator, args.currentPasswordValidator)) {
            return false;
         } else if (!Intrinsics.areEqual(this.newPasswordValidator, args.newPasswordValidator)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.confirmPasswordValidator, args.confirmPasswordValidator);
         }
      }
   }

   public final void setConfirmListener(Function3 confirmListener) {
      this.confirmListener = confirmListener;
   }

   public final void setConfirmPasswordValidator(Function3 confirmPasswordValidator) {
      this.confirmPasswordValidator = confirmPasswordValidator;
   }

   public final void setCurrentPasswordValidator(Function2 currentPasswordValidator) {
      this.currentPasswordValidator = currentPasswordValidator;
   }

   @Override
   public int hashCode() {
      // Each null field adds 0 and each step multiplies by 31 before adding the next hash, so an
      // instance with all five fields null hashes to 0. The setters change fields that feed this
      // hash, so an instance must not be modified while it is a key in a hash-based collection.
      int result = this.cancelListener == null ? 0 : this.cancelListener.hashCode();
      result = result * 31 + (this.confirmListener == null ? 0 : this.confirmListener.hashCode());
      result = result * 31 + (this.currentPasswordValidator == null ? 0 : this.currentPasswordValidator.hashCode());
      result = result * 31 + (this.newPasswordValidator == null ? 0 : this.newPasswordValidator.hashCode());
      return result * 31 + (this.confirmPasswordValidator == null ? 0 : this.confirmPasswordValidator.hashCode());
   }

   public final void setNewPasswordValidator(Function2 newPasswordValidator) {
      this.newPasswordValidator = newPasswordValidator;
   }

   @Override
   public String toString() {
      return "ChangePasswordDialogArgs(cancelListener=" + this.cancelListener + ", confirmListener=" + this.confirmListener + ", currentPasswordValidator=" + this.currentPasswordValidator + ", newPasswordValidator=" + this.newPasswordValidator + ", confirmPasswordValidator=" + this.confirmPasswordValidator + ')';
   }
}
