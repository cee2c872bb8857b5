// Stand-in for libGDX's Array (engine not served): an ordered, growable list that the game rules run on.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class Array<T> {
	public int size;
	/**
	 * Private here; libGDX's Array exposes items as a public field.
	 */
	private Object[] items;

	public Array() {
		this(16);
	}

	public Array(int capacity) {
		items = new Object[capacity];
	}

	public Array(Array<? extends T> array) {
		this(array.size);
		System.arraycopy(array.items, 0, items, 0, array.size);
		size = array.size;
	}

	public void add(T value) {
		insert(size, value);
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return (T) items[index];
	}

	public void insert(int index, T value) {
		if (index > size)
			throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + size);
		if (size == items.length)
			items = Arrays.copyOf(items, Math.max(8, size * 2));
		System.arraycopy(items, index, items, index + 1, size - index);
		items[index] = value;
		size++;
	}

	public T removeIndex(int index) {
		T value = get(index);
		size--;
		System.arraycopy(items, index + 1, items, index, size - index);
		items[size] = null;
		return value;
	}

	public boolean removeValue(T value, boolean identity) {
		int index = indexOf(value, identity);
		if (index < 0)
			return false;
		removeIndex(index);
		return true;
	}

	public boolean contains(T value, boolean identity) {
		return indexOf(value, identity) >= 0;
	}

	public int indexOf(T value, boolean identity) {
		for (int i = 0; i < size; i++) {
			Object item = items[i];
			if (identity || value == null ? item == value : value.equals(item))
				return i;
		}
		return -1;
	}

	public T pop() {
		return removeIndex(size - 1);
	}

	public void clear() {
		Arrays.fill(items, 0, size, null);
		size = 0;
	}

	public void sort() {
		Arrays.sort(items, 0, size);
	}
}
