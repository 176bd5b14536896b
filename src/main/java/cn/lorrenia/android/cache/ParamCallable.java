/*
 * Callable base holding a params array for subclasses to read in call().
 */
package cn.lorrenia.android.cache;

import java.util.concurrent.Callable;

abstract class ParamCallable<Params, Result> implements Callable<Result> {
	Params[] params;
}
