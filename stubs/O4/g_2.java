// Stands for com.google.firebase.components.ComponentRegistrar under its shrunk name: marks a class
// the Firebase start-up lists as a registrar. The real interface (firebase-components, now in the pom)
// also asks for getComponents, which SessionsRegistrar doesn't have, so this marker stays.
package O4;

public interface g_2 {
}
