/*
 * Declares the SQLManager type, which has no fields or methods.
 */
package net.dalrefen.reporter.sql;

public class SQLManager {
}
