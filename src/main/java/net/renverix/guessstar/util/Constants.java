package net.renverix.guessstar.util;

public interface Constants {
    /**
     * Where a game screen was opened from; SOURCE_RECENT resumes at the saved recent page.
     */
    String EXTRA_SOURCE = "extra_source";
    String SOURCE_RECENT = "source_recent";
    /**
     * The one-based chapter a game screen opens.
     */
    String EXTRA_CHAPTER = "extra_chapter";
}
