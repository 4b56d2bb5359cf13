package app.block.view;

import java.util.List;

/**
 * Captures the generic type of the saved column index list for JSON parsing.
 */
public class SavedColumnListType extends com.google.gson.reflect.TypeToken<List<Integer>> {
	/**
	 * The view argument is not used.
	 */
	public SavedColumnListType(final BlockBoardView view) {
	}
}
