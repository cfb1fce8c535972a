package navigation;

/**
 * The type of MainMenuScreen's navigator field, which nothing sets.
 */
public interface Navigator {
}
