package app.alarms;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class AlarmsViewModelFactory implements ViewModelProvider.Factory {
   @Override
   public ViewModel b(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      return new AlarmsViewModel();
   }

   @Override
   public ViewModel c(Class modelClass, CreationExtras extras) {
      return j0_2.c(this, modelClass, extras);
   }

   @Override
   public ViewModel d(KClass modelClass, CreationExtras extras) {
      return j0_2.a(this, modelClass, extras);
   }
}
