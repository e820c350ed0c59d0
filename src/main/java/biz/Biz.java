/*
 * Empty implementation of IBiz, adding no fields or methods.
 */
package biz;

public class Biz implements IBiz {
}
