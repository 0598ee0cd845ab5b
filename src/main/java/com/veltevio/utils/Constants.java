package com.veltevio.utils;

/**
 * Shared constants of the maker's games.
 */
public interface Constants {
}
