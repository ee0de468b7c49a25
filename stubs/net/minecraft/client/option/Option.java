/*
 * Stand-in for one of the game's options: a named value that GameSettings saves to options.txt.
 */
package net.minecraft.client.option;

public class Option<T> {
	public final String name;
	public T value;
	
	public Option(GameSettings settings, String name, T value) {
		this.name = name;
		this.value = value;
		settings.options.add(this);
	}
	
	/**
	 * Reads a saved value as the type of the current one.
	 */
	@SuppressWarnings("unchecked")
	public void parse(String text) {
		if (this.value instanceof Float)
			this.value = (T) Float.valueOf(text);
		else if (this.value instanceof Boolean)
			this.value = (T) Boolean.valueOf(text);
		else
			this.value = (T) text;
	}
}
