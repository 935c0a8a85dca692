package nova.core.common
