package lantador;

/**
 * Marks a value that may be null.
 */
@interface Nullable {
}
