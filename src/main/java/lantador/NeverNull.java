package lantador;

/**
 * Marks a value that is never null.
 */
@interface NeverNull {
}
