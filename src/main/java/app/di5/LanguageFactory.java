package app.di5;

import app.storage.Language;

public interface LanguageFactory {
    /**
     * Builds a Language from a single String argument.
     */
    Language createLanguage(String str);
}
