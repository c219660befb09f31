/*
 * Creates an AlarmsViewModel for any requested class; the class argument is checked for null and
 * otherwise ignored.
 */
package app.alarms;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class AlarmsViewModelFactory implements ViewModelProvider.Factory {
   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      return new AlarmsViewModel();
   }

   @Override
   public ViewModel create(Class modelClass, CreationExtras extras) {
      return create(modelClass);
   }

   public ViewModel create(KClass modelClass, CreationExtras extras) {
      // The Kotlin class becomes its Java class and goes through the two-argument overload to the
      // one-argument create.
      return create(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass), extras);
   }
}
