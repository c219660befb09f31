// Stands for dagger.hilt.internal.GeneratedComponent, the marker of Hilt components.
package Oa;

public interface a_2 extends dagger.hilt.internal.GeneratedComponent {}
