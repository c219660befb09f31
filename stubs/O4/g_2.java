// Stands for com.google.firebase.components.ComponentRegistrar under its shrunk name (Firebase's
// component runtime is not served): marks a class the Firebase start-up lists as a registrar.
package O4;

public interface g_2 {
}
