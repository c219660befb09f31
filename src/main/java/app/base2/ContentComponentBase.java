package app.base2;

/**
 * Implements AppInjector, so a subclass satisfies the cast in InjectedApplicationBase.
 */
public abstract class ContentComponentBase implements AppInjector,
        iconeditor.IconEditorEntryPoints.IconEditorComponent, Ia.a_2.a_3, Ma.b_2.b_3, Ma.g_2.a_2, Oa.a_2 {
}
