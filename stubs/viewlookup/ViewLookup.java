// Stands for androidx.viewbinding.ViewBindings (package viewlookup); the member is views.ViewLookup's.
package viewlookup;

public class ViewLookup extends views.ViewLookup {
}
