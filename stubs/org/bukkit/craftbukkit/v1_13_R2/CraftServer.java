package org.bukkit.craftbukkit.v1_13_R2;

/** Stand-in for the Minecraft server of this package's version. */
public class CraftServer extends org.bukkit.craftbukkit.v1_16_R3.CraftServer {
}
