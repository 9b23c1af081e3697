/*
 * Stand-in for the logger library's pointcut annotation (com.dunn.logger, served by no registry).
 * It only marks the method; nothing is woven or uploaded here.
 */
package com.dunn.logger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface UploadJointPoint {
}
