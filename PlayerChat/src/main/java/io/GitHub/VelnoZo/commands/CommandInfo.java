package io.GitHub.VelnoZo.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a /chat command; the {@link CommandHandler} reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandInfo {

	String name();

	/**
	 * A regular expression that the whole first argument must match.
	 */
	String pattern();

	String usage();

	String desc();

	/**
	 * The sender needs this permission to run the command or to see it in help.
	 */
	String permission();
}
