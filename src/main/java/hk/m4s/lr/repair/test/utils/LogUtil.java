/*
 * Empty subclass that makes framework.log.LogUtil available under this package.
 */
package hk.m4s.lr.repair.test.utils;

public class LogUtil extends framework.log.LogUtil {
}
