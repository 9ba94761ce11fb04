package alpine.group.august15;

/**
 * Holds one static int counter, shared by the whole process, which starts at zero.
 */
public class SharedState {
    public static int counter;
}
