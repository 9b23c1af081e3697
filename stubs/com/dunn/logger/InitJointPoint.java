/*
 * Stand-in for the logger library's pointcut annotation (com.dunn.logger, served by no registry).
 * It only marks the method; nothing weaves or writes a log file here.
 */
package com.dunn.logger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface InitJointPoint {
    boolean isDebug() default false;

    String mFileName() default "";

    String mFilePath() default "";
}
