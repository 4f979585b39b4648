package com.mojang.authlib.properties;

/** Stand-in for Mojang's authlib. */
public record Property(String name, String getValue) {
}
