package app.block.view;

import java.util.List;

/**
 * Captures the generic type of the saved row index list for JSON parsing.
 */
public class SavedRowListType extends com.google.gson.reflect.TypeToken<List<Integer>> {
	/**
	 * The view argument is not used.
	 */
	public SavedRowListType(final BlockBoardView view) {
	}
}
