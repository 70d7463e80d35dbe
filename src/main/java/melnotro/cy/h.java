/*
 * Declares an empty annotation with the default class-file retention.
 */
package melnotro.cy;

public @interface h {
}
