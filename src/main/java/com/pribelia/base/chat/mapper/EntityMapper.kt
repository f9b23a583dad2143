/*
 * Converts between entity type E and domain type D, and its list helpers run the single-item
 * mappers over each element in order.
 */
package com.pribelia.base.chat.mapper

interface EntityMapper<E, D> {

    fun mapFromEntity(entity: E): D

    fun mapToEntity(domain: D): E

    /**
     * Returns a new list of the same length and order as the input, so an empty input gives an
     * empty list; mapFromDomainList below works the same way in the other direction.
     */
    fun mapFromEntityList(entities: List<E>): List<D> {
        val domains = mutableListOf<D>()
        entities.forEach {
            domains.add(mapFromEntity(it))
        }
        return domains
    }

    fun mapFromDomainList(domainModels: List<D>): List<E> {
        val entities = mutableListOf<E>()
        domainModels.forEach {
            entities.add(mapToEntity(it))
        }
        return entities
    }

}
