package com.mojang.authlib;

/** Stand-in for Mojang's authlib. */
public record GameProfile(com.mojang.authlib.properties.PropertyMap getProperties) {
	/**
	 * Drops id and name, which authlib's GameProfile keeps.
	 */
	public GameProfile(java.util.UUID id, String name) { this(new com.mojang.authlib.properties.PropertyMap()); }
}
