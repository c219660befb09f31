/*
 * Holds the single required navigation argument, a linked account id, and rebuilds it from a
 * Bundle entry under the key "account_link_id". Equality, hashing and the string form depend on
 * that id alone. The static fromBundle only delegates to the companion, which does all the
 * validation.
 */
package linkedaccounts;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class LinkedAccountDetailsFragmentArgs implements NavArgs {
   public static final LinkedAccountDetailsFragmentArgs.Companion Companion = new LinkedAccountDetailsFragmentArgs.Companion((DefaultConstructorMarker)null);
   private final String accountLinkId;

   /**
    * The id must not be null; a null reaching this constructor is rejected with an exception.
    */
   public LinkedAccountDetailsFragmentArgs(String accountLinkId) {
      Intrinsics.checkNotNullParameter(accountLinkId, "accountLinkId");
      this.accountLinkId = accountLinkId;
   }

   public static final LinkedAccountDetailsFragmentArgs fromBundle(Bundle bundle) {
      return Companion.fromBundle(bundle);
   }

   public final String getAccountLinkId() {
      return this.accountLinkId;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LinkedAccountDetailsFragmentArgs)) {
         return false;
      } else {
         LinkedAccountDetailsFragmentArgs args = (LinkedAccountDetailsFragmentArgs)other;
         return Intrinsics.areEqual(this.accountLinkId, args.accountLinkId);
      }
   }

   public int hashCode() {
      return this.accountLinkId.hashCode();
   }

   public String toString() {
      return "LinkedAccountDetailsFragmentArgs(accountLinkId=" + this.accountLinkId + ')';
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Takes only a marker argument, which is ignored and may be null. The static Companion field
       * is created through this constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final LinkedAccountDetailsFragmentArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // Sets the bundle's class loader to this class's loader before any value is read from it.
         bundle.setClassLoader(LinkedAccountDetailsFragmentArgs.class.getClassLoader());
         // A missing key and a key mapped to null throw IllegalArgumentException with different
         // messages. Only a non-null string produces args.
         if(!bundle.containsKey("account_link_id")) {
            throw new IllegalArgumentException("Required argument \"account_link_id\" is missing and does not have an android:defaultValue");
         } else {
            String accountLinkId = bundle.getString("account_link_id");
            if(accountLinkId == null) {
               throw new IllegalArgumentException("Argument \"account_link_id\" is marked as non-null but was passed a null value.");
            } else {
               return new LinkedAccountDetailsFragmentArgs(accountLinkId);
            }
         }
      }
   }
}
